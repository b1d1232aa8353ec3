/*
 * Read-only id and title pair with no setters.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class ConbyhospcidBean implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

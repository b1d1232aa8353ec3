/*
 * Read-only category entry holding an int id, a title and a letters string; it has no setters, so
 * client code never changes it.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable {
    private int categoryid;
    private String letters;
    private String title;

    public int getCategoryid() {
        return categoryid;
    }

    public String getLetters() {
        return letters;
    }

    public String getTitle() {
        return title;
    }
}

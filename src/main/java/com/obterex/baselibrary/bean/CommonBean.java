/*
 * Generic entry of id, title and code.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class CommonBean implements Serializable {
    private String code;
    private int id;
    private String title;

    public CommonBean() {
    }

    /**
     * Declaring this constructor removes Java's implicit no-arg one, which is why the empty
     * constructor is written out; this form leaves code null.
     */
    public CommonBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

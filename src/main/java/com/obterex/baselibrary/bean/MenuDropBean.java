/*
 * Wraps a single name string that is set at construction and can be changed through its setter;
 * nothing is checked, so null is accepted.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class MenuDropBean implements Serializable {

    private String name;

    public MenuDropBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

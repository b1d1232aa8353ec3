/*
 * Pairs an int id, which reads 0 when unset, with a typeName string; both have plain getters and
 * setters.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class MedicalTypeBean implements Serializable {

    private int id;
    private String typeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}

package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class GroupListoptBean implements Serializable {
    private String label; //group name
    private Integer value; //group id

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}

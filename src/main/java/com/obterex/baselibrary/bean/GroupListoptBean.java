/*
 * A group option as a label and value pair whose identity is its value alone.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.Objects;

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

    /** Two beans of one group (value) are the same group. */
    @Override
    public boolean equals(Object o) {
        // label is ignored, so a bean with label "A" and value 3 equals one with label "B" and
        // value 3; two beans with a null value are equal, and a null argument gives false.
        return o instanceof GroupListoptBean && Objects.equals(value, ((GroupListoptBean) o).value);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only value, with null hashing to 0, so a HashSet keeps one
        // bean per value.
        return Objects.hashCode(value);
    }
}

/*
 * Holds one item as four strings (id, title, finalTotal and unit) with no checks or conversion.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class SameMedicineBean implements Serializable {

    private String id;
    private String title;
    /**
     * A String, so any arithmetic on it must parse it first, which throws on null or non-numeric
     * text.
     */
    private String finalTotal;
    private String unit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFinalTotal() {
        return finalTotal;
    }

    public void setFinalTotal(String finalTotal) {
        this.finalTotal = finalTotal;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}

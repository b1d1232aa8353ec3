/*
 * Holds three counts as strings with plain getters and setters and no parsing, so a caller doing
 * arithmetic must convert them first and handle null, which each returns until set.
 */
package com.obterex.baselibrary.bean;

public class TempTypeCountBean {
    private String internalcount;
    private String exteriorcount;
    private String drugcount;

    public String getInternalcount() {
        return internalcount;
    }

    public void setInternalcount(String internalcount) {
        this.internalcount = internalcount;
    }

    public String getExteriorcount() {
        return exteriorcount;
    }

    public void setExteriorcount(String exteriorcount) {
        this.exteriorcount = exteriorcount;
    }

    public String getDrugcount() {
        return drugcount;
    }

    public void setDrugcount(String drugcount) {
        this.drugcount = drugcount;
    }
}

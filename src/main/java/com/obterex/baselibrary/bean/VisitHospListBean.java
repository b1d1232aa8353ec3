/*
 * Serializable record of seven string fields (id, hosHospitalid, hosHospitalname, address,
 * regionid, regionname and color), each exposed through a plain getter and setter that does no
 * checking.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class VisitHospListBean implements Serializable {

    /**
     * Every field is a String, the ids included, and stays null until its setter is called;
     * setters store null or empty values as given.
     */
    private String id;
    private String hosHospitalid;
    private String hosHospitalname;
    private String address;
    private String regionid;
    private String regionname;
    /**
     * color is stored as given; nothing in this class checks its format or parses it.
     */
    private String color;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHosHospitalid() {
        return hosHospitalid;
    }

    public void setHosHospitalid(String hosHospitalid) {
        this.hosHospitalid = hosHospitalid;
    }

    public String getHosHospitalname() {
        return hosHospitalname;
    }

    public void setHosHospitalname(String hosHospitalname) {
        this.hosHospitalname = hosHospitalname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegionid() {
        return regionid;
    }

    public void setRegionid(String regionid) {
        this.regionid = regionid;
    }

    public String getRegionname() {
        return regionname;
    }

    public void setRegionname(String regionname) {
        this.regionname = regionname;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

/*
 * One date entry with a title and two int codes, isHide and status; read-only after
 * deserialization, and an unset code reads 0.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class DoctorAdviceDateBean implements Serializable {
    private String date;
    private int isHide;
    private int status;
    private String title;

    public String getDate() {
        return date;
    }

    public int getIsHide() {
        return isHide;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}

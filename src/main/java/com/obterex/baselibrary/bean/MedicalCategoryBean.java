/*
 * Holds a code, a title and a medicalType, each with a getter and setter. code and medicalType are
 * Integer, so they can be null, whereas int fields default to 0.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class MedicalCategoryBean implements Serializable {

    private Integer code;
    private String title;
    private Integer medicalType;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }
}

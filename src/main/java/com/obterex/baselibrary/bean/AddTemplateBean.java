/*
 * Holds a named template that belongs to a hospital, with its list of KaiDanProjectBean items. All
 * fields have plain getters and setters.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddTemplateBean implements Serializable {
    /**
     * Starts as an empty list, so the getter returns non-null unless the setter was given null.
     */
    private List<KaiDanProjectBean> advCheckInspectionTemplateDetailInfoDTOS = new ArrayList<>(); //projects of the template
    /**
     * The int fields default to 0 when never set.
     */
    private int hospitalId;
    private String hospitalName;
    private int id;
    private String name;

    public List<KaiDanProjectBean> getAdvCheckInspectionTemplateDetailInfoDTOS() {
        return advCheckInspectionTemplateDetailInfoDTOS;
    }

    public void setAdvCheckInspectionTemplateDetailInfoDTOS(List<KaiDanProjectBean> advCheckInspectionTemplateDetailInfoDTOS) {
        // Stores the given list itself; later changes to it by the caller show through this
        // getter.
        this.advCheckInspectionTemplateDetailInfoDTOS = advCheckInspectionTemplateDetailInfoDTOS;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

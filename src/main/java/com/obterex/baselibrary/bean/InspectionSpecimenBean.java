/*
 * Holds an id, a title and two execute-department values. Only id and title have setters; the
 * department fields have getters only, so they are filled solely through reflection or
 * deserialization.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class InspectionSpecimenBean implements Serializable {
    private String executeDeptId;
    private String executeDeptName;
    private Integer id;
    private String title;

    public String getExecuteDeptId() {
        return executeDeptId;
    }

    public String getExecuteDeptName() {
        return executeDeptName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

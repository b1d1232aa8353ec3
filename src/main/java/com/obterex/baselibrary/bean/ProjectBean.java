/*
 * Holds one project record as plain mutable fields with matching getters and setters, and
 * validates or derives nothing. Every int field reads as 0 until it is set, and both String fields
 * read as null. Implementing Serializable lets Java serialization write out and restore a whole
 * instance.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class ProjectBean implements Serializable {

    private int id;
    private String name;
    private int deptId;
    private String deptName;
    private int level;
    private String unitName;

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

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}

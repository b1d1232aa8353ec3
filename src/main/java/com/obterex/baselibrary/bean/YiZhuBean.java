package com.obterex.baselibrary.bean;

import java.io.Serializable;

/**
 * Serializable record of five strings (id, name, phone, pwd and role) with plain getters and
 * setters and no checks on any value.
 */
public class YiZhuBean implements Serializable {

    private String id;
    private String name;
    private String phone;
    /**
     * pwd is stored and serialized like every other field; nothing here transforms it.
     */
    private String pwd;
    /**
     * role is free text; nothing here limits it to a fixed set of values.
     */
    private String role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}

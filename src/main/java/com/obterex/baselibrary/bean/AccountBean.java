/*
 * Holds an account's fields with getters only and no setters, so only reflection or
 * deserialization can fill them. id is an Integer and stays null when absent.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class AccountBean implements Serializable {
    private String account;
    private Integer id;
    private String idcard;
    private String img;
    private String name;
    private String phone;

    public String getAccount() {
        return account;
    }

    public Integer getId() {
        return id;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}

package com.obterex.baselibrary.bean;

import java.io.Serializable;

/**
 * Serializable holder of one string, surplusnum, kept as text rather than a number, with a plain
 * getter and setter.
 */
public class WxSendNumBean implements Serializable {

    private String surplusnum;

    public String getSurplusnum() {
        return surplusnum;
    }

    public void setSurplusnum(String surplusnum) {
        this.surplusnum = surplusnum;
    }
}

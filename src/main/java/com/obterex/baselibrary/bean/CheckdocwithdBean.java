/*
 * Holds a small record of numbers and texts, exposed through getters and setters with no logic of
 * its own; Integer fields read as null until set while the int and float fields read as 0.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class CheckdocwithdBean implements Serializable {

    /**
     * Stored as float, so fractional rates keep only about seven significant digits.
     */
    private float rateNum;
    private String enableContext;
    private String unApplayContext;
    private Integer isHavingApplay;
    private String moreAcceptMsg;
    private Integer isAllowApplay;
    /**
     * Primitive int, unlike the Integer flags above, so an unset amount reads as 0 and cannot hold
     * fractions.
     */
    private int applyMoney;

    public float getRateNum() {
        return rateNum;
    }

    public void setRateNum(float rateNum) {
        this.rateNum = rateNum;
    }

    public String getEnableContext() {
        return enableContext;
    }

    public void setEnableContext(String enableContext) {
        this.enableContext = enableContext;
    }

    public String getUnApplayContext() {
        return unApplayContext;
    }

    public void setUnApplayContext(String unApplayContext) {
        this.unApplayContext = unApplayContext;
    }

    public Integer getIsHavingApplay() {
        return isHavingApplay;
    }

    public void setIsHavingApplay(Integer isHavingApplay) {
        this.isHavingApplay = isHavingApplay;
    }

    public String getMoreAcceptMsg() {
        return moreAcceptMsg;
    }

    public void setMoreAcceptMsg(String moreAcceptMsg) {
        this.moreAcceptMsg = moreAcceptMsg;
    }

    /**
     * May return null; unboxing it into an int throws NullPointerException.
     */
    public Integer getIsAllowApplay() {
        return isAllowApplay;
    }

    public void setIsAllowApplay(Integer isAllowApplay) {
        this.isAllowApplay = isAllowApplay;
    }

    public int getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(int applyMoney) {
        this.applyMoney = applyMoney;
    }
}

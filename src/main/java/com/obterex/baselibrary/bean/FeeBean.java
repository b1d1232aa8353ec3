/*
 * Carries one fee record as three primitive fields with plain accessors. Unset values read as 0 or
 * 0.0, never null, so an absent value cannot be told apart from zero.
 */
package com.obterex.baselibrary.bean;

public class FeeBean {
    private int adviceId;
    private int doctorId;
    private double quitycostprice;

    public int getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(int adviceId) {
        this.adviceId = adviceId;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public double getQuitycostprice() {
        return quitycostprice;
    }

    public void setQuitycostprice(double quitycostprice) {
        this.quitycostprice = quitycostprice;
    }
}

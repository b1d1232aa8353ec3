/*
 * Four String values about the doctor's account, each read-only after deserialization; since all
 * are Strings, an absent field reads null rather than a default.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class DoctorFlagBean implements Serializable {
    private String otropinion;
    private String paypwd;
    private String phone;
    private String strong;

    public String getOtropinion() {
        return otropinion;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getStrong() {
        return strong;
    }
}

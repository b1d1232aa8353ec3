/*
 * One patient record with ID card number, name and int sex, plus a select flag with a setter; the
 * other fields are read-only after deserialization.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class HisPatientBean implements Serializable {
    private String idCardNo;
    private String name;
    private int sex;
    private boolean select;

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

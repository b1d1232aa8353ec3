/*
 * Describes one consultation session: identities, hospital, order number, patient details, service
 * switches, status and kind. Most values are read-only. Only doctorid, id, orderno, patientid and
 * phone can be overwritten, which lets callers patch those identifiers after the rest is filled.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class ChatInfoBean implements Serializable {
    private String accountid;
    private String ageDescribe;
    private String doctorid;
    private String endtime;
    /**
     * hospitalid is an int while the other ids are Strings, so it reads 0 rather than null when
     * absent.
     */
    private int hospitalid;
    private String hospitalname;
    private String id;
    private String idcard;
    /**
     * These three switches are ints rather than booleans. An absent value leaves 0, so a missing
     * switch cannot be told apart from an explicit 0.
     */
    private int isOnlineAdvice;
    private int isOpenEcPrescript;
    private int isOpenPreAdvice;
    private String orderno;
    /**
     * Age is kept three ways: whole years here, a month count and the ready-made ageDescribe text.
     * Nothing here keeps them consistent with each other.
     */
    private int patientage;
    private String patientid;
    private String patientimname;
    private int patientmonth;
    private String patientname;
    /**
     * An int sex code that, like status and typecode, defaults to 0 when not supplied.
     */
    private int patientsex;
    private int status; //consultation status, e.g. 171/172/173/362/10218 = ended
    private int typecode; //consultation kind: 0/1 inquiry, ...
    private String phone;

    public String getAccountid() {
        return accountid;
    }

    public String getAgeDescribe() {
        return ageDescribe;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getHospitalid() {
        return hospitalid;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdcard() {
        return idcard;
    }

    public int getIsOnlineAdvice() {
        return isOnlineAdvice;
    }

    public int getIsOpenEcPrescript() {
        return isOpenEcPrescript;
    }

    public int getIsOpenPreAdvice() {
        return isOpenPreAdvice;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public int getPatientage() {
        return patientage;
    }

    public String getPatientid() {
        return patientid;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    public String getPatientimname() {
        return patientimname;
    }

    public int getPatientmonth() {
        return patientmonth;
    }

    public String getPatientname() {
        return patientname;
    }

    public int getPatientsex() {
        return patientsex;
    }

    public int getStatus() {
        return status;
    }

    public int getTypecode() {
        return typecode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

/*
 * Describes one pharmacy option with its kind, type codes and express text. Every field is a plain
 * value copied in and out by the accessors without validation.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class PharmBean implements Serializable {

    /**
     * id, pharmacyid and kindid are distinct ints that default to 0 when absent, so 0 reads the
     * same as a missing value.
     */
    private int id;
    private String title;
    /**
     * hospitalid is a String while the other ids are ints. PreparationBean and PresDetailBean hold
     * hospitalId as an int, so passing it between them needs parsing.
     */
    private String hospitalid;
    private int pharmacyid;
    private int kindid;
    private String kindname;
    /**
     * phartype, prescripttype, serverType and isonlineprescript are int codes; isonlineprescript
     * is an int rather than a boolean, so callers compare it against specific numbers.
     */
    private int phartype;
    private int prescripttype;
    private int serverType;
    private int isonlineprescript;
    private String express;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHospitalid() {
        return hospitalid;
    }

    public void setHospitalid(String hospitalid) {
        this.hospitalid = hospitalid;
    }

    public int getPharmacyid() {
        return pharmacyid;
    }

    public void setPharmacyid(int pharmacyid) {
        this.pharmacyid = pharmacyid;
    }

    public int getKindid() {
        return kindid;
    }

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public String getKindname() {
        return kindname;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public int getPhartype() {
        return phartype;
    }

    public void setPhartype(int phartype) {
        this.phartype = phartype;
    }

    public int getPrescripttype() {
        return prescripttype;
    }

    public void setPrescripttype(int prescripttype) {
        this.prescripttype = prescripttype;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public int getIsonlineprescript() {
        return isonlineprescript;
    }

    public void setIsonlineprescript(int isonlineprescript) {
        this.isonlineprescript = isonlineprescript;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }
}

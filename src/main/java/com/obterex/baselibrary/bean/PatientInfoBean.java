/*
 * Holds a flat patient summary: identity and contact text, body measurements as ints, and a
 * content string with an imgs string. All are handled by accessors that store exactly what they
 * receive.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class PatientInfoBean implements Serializable {

    private String realname;
    /**
     * sex is an int code; this class gives no meaning to its values.
     */
    private int sex;
    private String ageDescribe;
    private String phone;
    private String address;
    private String nativefullname;
    /**
     * stature and weight are ints here but strings in PatientDetailBean, so copying between the
     * two beans needs Integer.parseInt or String.valueOf; parseInt throws NumberFormatException on
     * non-numeric text.
     */
    private int stature;
    private int weight;
    /**
     * specialtime is kept as an unparsed string.
     */
    private String specialtime;
    private String content;
    /**
     * imgs is one string, not a list, unlike the List<String> imgs in PreAdviceReportBean.
     */
    private String imgs;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAgeDescribe() {
        return ageDescribe;
    }

    public void setAgeDescribe(String ageDescribe) {
        this.ageDescribe = ageDescribe;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNativefullname() {
        return nativefullname;
    }

    public void setNativefullname(String nativefullname) {
        this.nativefullname = nativefullname;
    }

    public int getStature() {
        return stature;
    }

    public void setStature(int stature) {
        this.stature = stature;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getSpecialtime() {
        return specialtime;
    }

    public void setSpecialtime(String specialtime) {
        this.specialtime = specialtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}

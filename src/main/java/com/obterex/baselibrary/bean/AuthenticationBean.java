/*
 * Holds a doctor's verification details: identity, job, category, hospital, region, the card
 * images and the strengths text. Every field except regionname has a getter and a setter.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class AuthenticationBean implements Serializable {
    /**
     * Numeric ids such as categoryid, idtype and jobid are ints and read 0 when never set.
     */
    private int categoryid;
    private String categoryname;
    private String doctorcardimg;
    /**
     * hospitalid and regionid are Strings, unlike the int category and job ids.
     */
    private String hospitalid;
    private String hospitalname;
    private String idcard;
    private int idtype;
    private String idtypename;
    private String img;
    private String jobcardimg;
    private int jobid;
    private String jobname;
    private String proimg;
    private String realname;
    private String regionfullname;
    private String regionid;
    private String resume;
    /**
     * An int, so it reads 0 when never set.
     */
    private int sex;
    private String strong;
    /**
     * Starts as the empty string, while every other String field starts as null.
     */
    private String strongCount = "";
    /**
     * Write-only: only setRegionname touches it, and no getter reads it back.
     */
    private String regionname;

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getDoctorcardimg() {
        return doctorcardimg;
    }

    public void setDoctorcardimg(String doctorcardimg) {
        this.doctorcardimg = doctorcardimg;
    }

    public String getHospitalid() {
        return hospitalid;
    }

    public void setHospitalid(String hospitalid) {
        this.hospitalid = hospitalid;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getIdtype() {
        return idtype;
    }

    public void setIdtype(int idtype) {
        this.idtype = idtype;
    }

    public String getIdtypename() {
        return idtypename;
    }

    public void setIdtypename(String idtypename) {
        this.idtypename = idtypename;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getJobcardimg() {
        return jobcardimg;
    }

    public void setJobcardimg(String jobcardimg) {
        this.jobcardimg = jobcardimg;
    }

    public int getJobid() {
        return jobid;
    }

    public void setJobid(int jobid) {
        this.jobid = jobid;
    }

    public String getJobname() {
        return jobname;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    public String getProimg() {
        return proimg;
    }

    public void setProimg(String proimg) {
        this.proimg = proimg;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRegionfullname() {
        return regionfullname;
    }

    public void setRegionfullname(String regionfullname) {
        this.regionfullname = regionfullname;
    }

    public String getRegionid() {
        return regionid;
    }

    public void setRegionid(String regionid) {
        this.regionid = regionid;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getStrong() {
        return strong;
    }

    /**
     * Stored as given, with no check against strongCount; the two are set independently.
     */
    public void setStrong(String strong) {
        this.strong = strong;
    }

    public String getStrongCount() {
        return strongCount;
    }

    public void setStrongCount(String strongCount) {
        this.strongCount = strongCount;
    }

    public void setRegionname(String regionname) {
        this.regionname = regionname;
    }
}

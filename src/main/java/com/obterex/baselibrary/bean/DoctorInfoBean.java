/*
 * Carries the doctor's profile and settings in one object: identity and hospital, counters, texts
 * for several services, and many on/off flags. Almost every field has only a getter, so values
 * come from deserialization or reflection; resume and druginformationnot are the only ones code
 * can change afterwards. The flags mix three types, String, int and Integer, so each must be read
 * with its own type rather than one shared convention.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class DoctorInfoBean implements Serializable {
    private String acceptstatus;
    /**
     * Counters such as advnum, checknum, commentnum, focusnum and presnum are Strings, so
     * arithmetic on them needs parsing first, and null means absent.
     */
    private String advnum;
    private String askIsRed;
    private String asktext;
    private String checknum;
    /**
     * The one counter kept as an int, so it reads 0 when absent, unlike the String counters, which
     * read null.
     */
    private int commentnotread;
    private String commentnum;
    private String doctornotice;
    private String facetext;
    private String focusnum;
    private String hospitalid;
    private String hospitalname;
    private String id;
    private String img;
    private String imname;
    private String impwd;
    private String inspectiontext;
    /**
     * Boxed Integer, like isOpenPurchase and isRandomQuestionnaire: these read null when absent,
     * and unboxing null into an int throws NullPointerException, so check for null or compare
     * boxed values.
     */
    private Integer isDoctorAssistant;
    /**
     * Plain int flags such as isOnlineInspection, isOpenEcPrescript and isOpenInspection read 0
     * when absent.
     */
    private int isOnlineInspection;
    private int isOpenEcPrescript;
    private int isOpenInspection;
    private Integer isOpenPurchase;
    /**
     * A flag kept as a String, like isfamily, askIsRed and welcomeIsRed, so compare it with
     * equals, not ==.
     */
    private String isface;
    private String jobName;
    private String phone;
    private String phrasestext;
    private String presnum;
    private String realname;
    private String resume;
    private String role;
    private String satisfaction;
    private String sign;
    private String tagking;
    private String tagv;
    private String welcomeIsRed;
    private String welcometext;
    /**
     * Changeable through setDruginformationnot, so a screen can update this count locally without
     * fetching the profile again.
     */
    private int druginformationnot;
    private String acceptcontent; //reason when the certification was rejected
    private String categoryname;
    /**
     * On the reading of its comment, a stored 5.0 applied to a drug total of 200 gives 200 * 5.0 /
     * 100 = 10.
     */
    private double doctorservicefee; //service fee, percent of the drug total
    private int isFirstVisitcheck;
    private Integer isRandomQuestionnaire;
    private int isVideoDiagnosis;
    private String isfamily;
    private String regionid;
    private String regionname;

    public String getAcceptstatus() {
        return acceptstatus;
    }

    public String getAdvnum() {
        return advnum;
    }

    public String getAskIsRed() {
        return askIsRed;
    }

    public String getAsktext() {
        return asktext;
    }

    public String getChecknum() {
        return checknum;
    }

    public int getCommentnotread() {
        return commentnotread;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public String getDoctornotice() {
        return doctornotice;
    }

    public String getFacetext() {
        return facetext;
    }

    public String getFocusnum() {
        return focusnum;
    }

    public String getHospitalid() {
        return hospitalid;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImname() {
        return imname;
    }

    public String getImpwd() {
        return impwd;
    }

    public String getInspectiontext() {
        return inspectiontext;
    }

    public Integer getIsDoctorAssistant() {
        return isDoctorAssistant;
    }

    public int getIsOnlineInspection() {
        return isOnlineInspection;
    }

    public int getIsOpenEcPrescript() {
        return isOpenEcPrescript;
    }

    public int getIsOpenInspection() {
        return isOpenInspection;
    }

    public Integer getIsOpenPurchase() {
        return isOpenPurchase;
    }

    public String getIsface() {
        return isface;
    }

    public String getJobName() {
        return jobName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhrasestext() {
        return phrasestext;
    }

    public String getPresnum() {
        return presnum;
    }

    public String getRealname() {
        return realname;
    }

    public String getResume() {
        return resume;
    }

    /**
     * The only setter among the profile texts, so an edited resume can be kept on this bean while
     * the other texts stay as received.
     */
    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getRole() {
        return role;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public String getSign() {
        return sign;
    }

    public String getTagking() {
        return tagking;
    }

    public String getTagv() {
        return tagv;
    }

    public String getWelcomeIsRed() {
        return welcomeIsRed;
    }

    public String getWelcometext() {
        return welcometext;
    }

    public int getDruginformationnot() {
        return druginformationnot;
    }

    public void setDruginformationnot(int druginformationnot) {
        this.druginformationnot = druginformationnot;
    }

    public String getAcceptcontent() {
        return acceptcontent;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public double getDoctorservicefee() {
        return doctorservicefee;
    }

    public int getIsFirstVisitcheck() {
        return isFirstVisitcheck;
    }

    public Integer getIsRandomQuestionnaire() {
        return isRandomQuestionnaire;
    }

    public int getIsVideoDiagnosis() {
        return isVideoDiagnosis;
    }

    public String getIsfamily() {
        return isfamily;
    }

    public String getRegionid() {
        return regionid;
    }

    public String getRegionname() {
        return regionname;
    }
}

/*
 * Holds one diagnosis entry of a consultation record as a serializable getter/setter bean with no
 * logic. tcmDiagnose, tcmSyndrome and wesDiagnose are single Strings here, whereas
 * RemoteDiagnoseSaveBean holds the same three as lists of strings, so converting between the two
 * beans needs splitting or joining by the caller.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

/**
 * 会诊记录-诊断列表
 */
public class RemoteDiagnoseBean implements Serializable {

    /**
     * consultationOrderId and id are separate Integer keys, and this class keeps no link between
     * them.
     */
    private Integer consultationOrderId;
    private Integer id;
    private Integer patientAge;
    private String patientName;
    /**
     * patientSex and patientAge are boxed Integers that stay null until set, and unboxing either
     * while unset throws NullPointerException. patientSex is an Integer here while
     * PurchasePreviewBean stores it as a String.
     */
    private Integer patientSex;
    private String prediagnosisAssessment;
    private String tcmDiagnose;
    private String tcmSyndrome;
    private String wesDiagnose;

    public Integer getConsultationOrderId() {
        return consultationOrderId;
    }

    public void setConsultationOrderId(Integer consultationOrderId) {
        this.consultationOrderId = consultationOrderId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(Integer patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public Integer getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(Integer patientSex) {
        this.patientSex = patientSex;
    }

    public String getPrediagnosisAssessment() {
        return prediagnosisAssessment;
    }

    public void setPrediagnosisAssessment(String prediagnosisAssessment) {
        this.prediagnosisAssessment = prediagnosisAssessment;
    }

    public String getTcmDiagnose() {
        return tcmDiagnose;
    }

    public void setTcmDiagnose(String tcmDiagnose) {
        this.tcmDiagnose = tcmDiagnose;
    }

    public String getTcmSyndrome() {
        return tcmSyndrome;
    }

    public void setTcmSyndrome(String tcmSyndrome) {
        this.tcmSyndrome = tcmSyndrome;
    }

    public String getWesDiagnose() {
        return wesDiagnose;
    }

    public void setWesDiagnose(String wesDiagnose) {
        this.wesDiagnose = wesDiagnose;
    }
}

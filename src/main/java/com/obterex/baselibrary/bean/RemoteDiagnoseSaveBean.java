/*
 * Collects the values carried by a consultation record save: report text, order id, assessment and
 * three string lists. Each list starts empty, so a new bean can be filled by appending without
 * null checks.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 会诊记录 - 保存
 */
public class RemoteDiagnoseSaveBean implements Serializable {

    private String consultationReport; // 会诊意见
    private Integer orderId;    // 订单id
    private String prediagnosisAssessment; // 预诊断评价
    private List<String> tcmDiagnose = new ArrayList<>(); // 中医诊断
    private List<String> tcmSyndrome = new ArrayList<>(); // 中医证侯
    private List<String> wesDiagnose = new ArrayList<>(); // 西医诊断

    public String getConsultationReport() {
        return consultationReport;
    }

    public void setConsultationReport(String consultationReport) {
        this.consultationReport = consultationReport;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getPrediagnosisAssessment() {
        return prediagnosisAssessment;
    }

    public void setPrediagnosisAssessment(String prediagnosisAssessment) {
        this.prediagnosisAssessment = prediagnosisAssessment;
    }

    /**
     * Returns the live list, so adding diagnoses to the returned list updates this bean, and the
     * same holds for getTcmSyndrome and getWesDiagnose.
     */
    public List<String> getTcmDiagnose() {
        return tcmDiagnose;
    }

    /**
     * Stores the reference as given, so passing null replaces the empty default and getTcmDiagnose
     * then returns null.
     */
    public void setTcmDiagnose(List<String> tcmDiagnose) {
        this.tcmDiagnose = tcmDiagnose;
    }

    public List<String> getTcmSyndrome() {
        return tcmSyndrome;
    }

    public void setTcmSyndrome(List<String> tcmSyndrome) {
        this.tcmSyndrome = tcmSyndrome;
    }

    public List<String> getWesDiagnose() {
        return wesDiagnose;
    }

    public void setWesDiagnose(List<String> wesDiagnose) {
        this.wesDiagnose = wesDiagnose;
    }
}

/*
 * Holds one medical record as text fields plus an Integer id, a department name and a list of
 * MedicalRecordDetailBean. The text covers complaint, present and past illness, examinations,
 * allergies, advice, primary, TCM and western diagnoses, and treatment time. Every field has a
 * plain getter and setter, and nothing is derived or validated, so empty or null values pass
 * through unchanged.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes that value and makes previously serialized instances fail to
 * deserialize.
 */
public class MedicalRecordBean implements Serializable {

    /**
     * Integer, so a record without an id reads null rather than 0; unboxing it into an int throws
     * NullPointerException.
     */
    private Integer id;
    private String deptName;
    private String chiefComplaint;
    private String presentIllness;
    private String pastIllness;
    private String medicalExamination;
    private String treatmentAdvice;
    private String allergies;
    private String auxiliaryExamination;
    private String primaryDiagnosis;
    private String tcmDiagnosis;
    private String tcmSyndromeName;
    private String westernDiagnosis;
    /**
     * Stored as text, with no date parsing or format check in this class.
     */
    private String treatementTime;
    /**
     * Starts null, so callers iterating getList need a null check.
     */
    private List<MedicalRecordDetailBean> list;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public String getPresentIllness() {
        return presentIllness;
    }

    public void setPresentIllness(String presentIllness) {
        this.presentIllness = presentIllness;
    }

    public String getPastIllness() {
        return pastIllness;
    }

    public void setPastIllness(String pastIllness) {
        this.pastIllness = pastIllness;
    }

    public String getMedicalExamination() {
        return medicalExamination;
    }

    public void setMedicalExamination(String medicalExamination) {
        this.medicalExamination = medicalExamination;
    }

    public String getTreatmentAdvice() {
        return treatmentAdvice;
    }

    public void setTreatmentAdvice(String treatmentAdvice) {
        this.treatmentAdvice = treatmentAdvice;
    }

    public String getAllergies() {
        return allergies;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    public String getAuxiliaryExamination() {
        return auxiliaryExamination;
    }

    public void setAuxiliaryExamination(String auxiliaryExamination) {
        this.auxiliaryExamination = auxiliaryExamination;
    }

    public String getPrimaryDiagnosis() {
        return primaryDiagnosis;
    }

    public void setPrimaryDiagnosis(String primaryDiagnosis) {
        this.primaryDiagnosis = primaryDiagnosis;
    }

    public String getTcmDiagnosis() {
        return tcmDiagnosis;
    }

    public void setTcmDiagnosis(String tcmDiagnosis) {
        this.tcmDiagnosis = tcmDiagnosis;
    }

    public String getTcmSyndromeName() {
        return tcmSyndromeName;
    }

    public void setTcmSyndromeName(String tcmSyndromeName) {
        this.tcmSyndromeName = tcmSyndromeName;
    }

    public String getWesternDiagnosis() {
        return westernDiagnosis;
    }

    public void setWesternDiagnosis(String westernDiagnosis) {
        this.westernDiagnosis = westernDiagnosis;
    }

    public String getTreatementTime() {
        return treatementTime;
    }

    public void setTreatementTime(String treatementTime) {
        this.treatementTime = treatementTime;
    }

    public List<MedicalRecordDetailBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list appear here too.
     */
    public void setList(List<MedicalRecordDetailBean> list) {
        this.list = list;
    }
}

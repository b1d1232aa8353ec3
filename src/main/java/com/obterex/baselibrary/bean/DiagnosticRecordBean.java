/*
 * Holds one record of text entries and ids, every field private and reached through a getter and
 * setter pair with no logic between them. All fields are String or Integer, so each reads as null
 * until set and the object as a whole passes through Java serialization. No code here checks these
 * entries against the show and required switches of CheckConfigBean; any such check lies outside
 * this class.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class DiagnosticRecordBean implements Serializable {
    /**
     * The record's own id, null until set; unboxing it when null throws NullPointerException.
     */
    private Integer id;
    private Integer hospitalId;             //就诊医院id
    /**
     * complaint and addComplaint are separate fields; setting one never changes the other, so
     * joining them is up to the caller.
     */
    private String complaint;               //主诉内容
    private String addComplaint;            //补充主诉内容
    private Integer doctorId;               //就诊医生id
    private String primaryDiagnosis;        //初步诊断
    private String allergyHistory;          //过敏史
    private String previousHistory;         //既往史
    private String presentHistory;          //现病史
    private String physicalCheck;           //体格检查
    private String auxiliaryExamination;    //辅助检查结果（术前检查阳性发现内容）
    private String handlingOpinions;        //处理意见（收费备注）
    /**
     * The template type id, type name and template name are stored independently, so setting
     * templateTypeId does not update templateTypeName and the two can disagree.
     */
    private Integer templateTypeId;           //（模板类型id）
    private String templateTypeName;          //（模板类型名称）
    private String templateName;              //（模板名称）
    /**
     * Kept as a String, with no parsing or format check, so any text, including an empty string,
     * is stored as given.
     */
    private String onsetDate;                //（发病日期）
    private String menstrualHistory;//月经史
    private String medicineTherapeutic;//中医治则
    /**
     * Stored beside medicineTherapeutic without any link; updating the text leaves the code as it
     * was.
     */
    private String medicineTherapeuticCode;//中医治则编码
    private String medicineFourDiagnostic;//中医四诊

    public String getHandlingOpinions() {
        return handlingOpinions;
    }

    public void setHandlingOpinions(String handlingOpinions) {
        this.handlingOpinions = handlingOpinions;
    }

    public String getAllergyHistory() {
        return allergyHistory;
    }

    public void setAllergyHistory(String allergyHistory) {
        this.allergyHistory = allergyHistory;
    }

    public String getPreviousHistory() {
        return previousHistory;
    }

    public void setPreviousHistory(String previousHistory) {
        this.previousHistory = previousHistory;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
    }

    public String getPhysicalCheck() {
        return physicalCheck;
    }

    public void setPhysicalCheck(String physicalCheck) {
        this.physicalCheck = physicalCheck;
    }

    /**
     * Returns the raw string; turning it into a date is up to the caller.
     */
    public String getOnsetDate() {
        return onsetDate;
    }

    public void setOnsetDate(String onsetDate) {
        this.onsetDate = onsetDate;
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

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateTypeName() {
        return templateTypeName;
    }

    public void setTemplateTypeName(String templateTypeName) {
        this.templateTypeName = templateTypeName;
    }

    /**
     * Setter placed before its getter here; the order has no effect on behaviour.
     */
    public void setTemplateTypeId(Integer templateTypeId) {
        this.templateTypeId = templateTypeId;
    }

    public Integer getTemplateTypeId() {
        return templateTypeId;
    }

    public String getAddComplaint() {
        return addComplaint;
    }

    public void setAddComplaint(String addComplaint) {
        this.addComplaint = addComplaint;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    /**
     * Returns the boxed id; callers needing an int must check for null first.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public String getMenstrualHistory() {
        return menstrualHistory;
    }

    public void setMenstrualHistory(String menstrualHistory) {
        this.menstrualHistory = menstrualHistory;
    }

    public String getMedicineTherapeutic() {
        return medicineTherapeutic;
    }

    public void setMedicineTherapeutic(String medicineTherapeutic) {
        this.medicineTherapeutic = medicineTherapeutic;
    }

    public String getMedicineTherapeuticCode() {
        return medicineTherapeuticCode;
    }

    public void setMedicineTherapeuticCode(String medicineTherapeuticCode) {
        this.medicineTherapeuticCode = medicineTherapeuticCode;
    }

    /**
     * Last accessor pair; like the others it returns the field exactly as last set, or null.
     */
    public String getMedicineFourDiagnostic() {
        return medicineFourDiagnostic;
    }

    public void setMedicineFourDiagnostic(String medicineFourDiagnostic) {
        this.medicineFourDiagnostic = medicineFourDiagnostic;
    }
}

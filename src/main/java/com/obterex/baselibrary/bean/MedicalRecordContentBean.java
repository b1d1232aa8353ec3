/*
 * Holds the content of one medical record: visit details, doctor and department, histories,
 * examinations, diagnoses and treatment advice, all as fields with plain getters and setters. The
 * block above gives each field's meaning. Text fields stay null until set, the three int ids start
 * at 0, and the class does not implement Serializable.
 */
package com.obterex.baselibrary.bean;

public class MedicalRecordContentBean {


    /**
     * allergies : 过敏史
     * auxiliaryExamination : 辅助检查
     * chiefComplaint : 主诉
     * deptName : 科室名字
     * doctorName : 医生姓名
     * familyHistory : 家族史
     * hospitalId : 机构id
     * hospitalName : 机构名称
     * id : 1
     * medicalExamination : 体格检查
     * menstrualHistory : 月经及生育史
     * pastIllness : 既往病史
     * patientId : 病例id
     * pregnancyHistory : 孕产史
     * presentIllness : 现病史
     * primaryDiagnosis : 初步诊断
     * tcmDiagnosis : 中医诊断
     * treatAfterDecription : 治疗后描述
     * treatementTime : 就诊时间 格式yyyy:MM:dd HH:mm:ss
     * treatmentAdvice : 治疗建议
     * type : 类型 1开启慢病挂号，2未开启慢病挂号 2的病例默认使用后台的内容，不需要填写
     * westernDiagnosis : 西医诊断
     */

    private String allergies;
    private String auxiliaryExamination;
    private String chiefComplaint;
    private String deptName;
    private String doctorName;
    private String familyHistory;
    /**
     * hospitalId, id and patientId are primitive ints, so an unset record reports 0 instead of
     * null, and that 0 cannot be told apart from a real id of 0.
     */
    private int hospitalId;
    private String hospitalName;
    private int id;
    private String medicalExamination;
    private String menstrualHistory;
    private String pastIllness;
    /**
     * The note above describes this field as 病例id; the bean stores only the number and does not
     * link it to id.
     */
    private int patientId;
    private String pregnancyHistory;
    private String presentIllness;
    private String primaryDiagnosis;
    private String tcmDiagnosis;
    private String treatAfterDecription;
    /**
     * Because this is a String, the date format given in the note above is not enforced, and any
     * text set here is returned unchanged.
     */
    private String treatementTime;
    private String treatmentAdvice;
    /**
     * This is stored as a String although the note gives the values 1 and 2, so callers compare
     * text such as "1"; a String "2" is not equal to Integer 2 under equals.
     */
    private String type;
    private String westernDiagnosis;

    /**
     * Returns null for any text field that was never set; unlike MedicalRecordDetailBean, these
     * getters do not substitute an empty string.
     */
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

    public String getChiefComplaint() {
        return chiefComplaint;
    }

    public void setChiefComplaint(String chiefComplaint) {
        this.chiefComplaint = chiefComplaint;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getFamilyHistory() {
        return familyHistory;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMedicalExamination() {
        return medicalExamination;
    }

    public void setMedicalExamination(String medicalExamination) {
        this.medicalExamination = medicalExamination;
    }

    public String getMenstrualHistory() {
        return menstrualHistory;
    }

    public void setMenstrualHistory(String menstrualHistory) {
        this.menstrualHistory = menstrualHistory;
    }

    public String getPastIllness() {
        return pastIllness;
    }

    public void setPastIllness(String pastIllness) {
        this.pastIllness = pastIllness;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public String getPregnancyHistory() {
        return pregnancyHistory;
    }

    public void setPregnancyHistory(String pregnancyHistory) {
        this.pregnancyHistory = pregnancyHistory;
    }

    public String getPresentIllness() {
        return presentIllness;
    }

    public void setPresentIllness(String presentIllness) {
        this.presentIllness = presentIllness;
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

    public String getTreatAfterDecription() {
        return treatAfterDecription;
    }

    public void setTreatAfterDecription(String treatAfterDecription) {
        this.treatAfterDecription = treatAfterDecription;
    }

    public String getTreatementTime() {
        return treatementTime;
    }

    public void setTreatementTime(String treatementTime) {
        this.treatementTime = treatementTime;
    }

    public String getTreatmentAdvice() {
        return treatmentAdvice;
    }

    public void setTreatmentAdvice(String treatmentAdvice) {
        this.treatmentAdvice = treatmentAdvice;
    }

    /**
     * Returns the raw string with no default when it is null, even though the note says type-2
     * records take their content from the backend.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWesternDiagnosis() {
        return westernDiagnosis;
    }

    public void setWesternDiagnosis(String westernDiagnosis) {
        this.westernDiagnosis = westernDiagnosis;
    }
}

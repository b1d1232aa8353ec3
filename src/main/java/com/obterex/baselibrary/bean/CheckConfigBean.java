/*
 * Carries a set of numeric switches that configure form sections. They sit in private fields, read
 * and written only through matching getters and setters, with no logic, validation or link between
 * fields. Most switches come in pairs, one for showing a section and one for making it required,
 * plus standalone choice switches. Fields of type int read as 0 until set, while fields of type
 * Integer read as null, so a caller reading an Integer switch has to handle null before unboxing
 * it. Every field type is serializable, so the object can go through Java serialization whole.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

/**
 * equals and hashCode come from Object, so two instances holding identical switches compare as
 * different; compare getter values field by field when that matters.
 */
public class CheckConfigBean implements Serializable {
    /**
     * These choice switches are primitive int, so a freshly created or partly filled object
     * reports 0 for them, never null.
     */
    private int isChooseCheckExcuteDept;
    private int isChooseCheckPosition;
    private int isChooseConsumablesExcuteDept;
    private int isChooseConsumablesFrequency;
    private int isChooseInspectionAcquisitionMethods;
    private int isChooseInspectionExcuteDept;
    private int isChooseInspectionSpec;

    /**
     * A show field and its write field are set independently: setComplaintIsWrite(1) with
     * complaintIsShow left at 0 is stored exactly so, because no setter reads its partner.
     */
    private int complaintIsShow;//主诉是否显示 1-显示
    private int complaintIsWrite;//主诉是否必填 1-必填

    private int diseaseIsShow;//现病史是否显示 1-显示
    private int diseaseIsWrite;//现病史是否必填 1-必填

    private int physicalCheckIsShow;//体格检查是否显示 1-显示
    private int physicalCheckIsWrite;//体格检查是否必填 1-必填

    private int presentHistoryIsShow;//现病史是否显示 1-显示
    private int presentHistoryIsWrite;//现病史是否必填 1-必填

    private int previousHistoryIsShow;//既往史是否显示 1-显示
    private int previousHistoryIsWrite;//既往史是否必填 1-必填

    /**
     * Unlike the pairs around it, this switch has no matching write field.
     */
    private int isChooseInspectionDept;//是否显示检验执行科室 1-显示

    private int handlingOpinionsIsShow;//处理意见是否显示 1-显示
    private int handlingOpinionsIsWrite;//处理意见是否必填 1-必填

    private int allergyHistoryIsShow;//过敏记录是否显示 1-显示
    private int allergyHistoryIsWrite;//过敏记录是否必填 1-必填

    /**
     * From here the switch types mix Integer and int. An Integer field stays null until set, so
     * getIsChooseInspectionExecDeptIsSelect() == 1 unboxes the result and throws
     * NullPointerException on an unset object, whereas
     * Integer.valueOf(1).equals(getIsChooseInspectionExecDeptIsSelect()) returns false.
     */
    private Integer isChooseInspectionExecDeptIsSelect;//患者是否可选择检验执行科室 1-可选择

    private Integer isChooseCheckExecDeptIsSelect;//患者是否可选择检查执行科室 1-可选择

    private Integer isChooseConsumablesExecDeptIsSelect;//患者是否可选择耗材执行科室 1-可选择

    /**
     * The onset date pair switches back to int, so unset reads as 0 rather than null.
     */
    private int onsetDateIsShow;//发病日期是否显示 1-显示
    private int onsetDateIsWrite;//发病日期是否必填 1-必填

    private Integer auxiliaryExaminationShow;//术前检查阳性发现是否显示 1-显示
    private Integer auxiliaryExaminationWrite;//术前检查阳性发现是否必填 1-必填

    private Integer primaryDiagnosisShow;//初步诊断是否显示 1-显示
    private Integer primaryDiagnosisWrite;//初步诊断是否必填 1-必填

    private Integer medicDeliveryWayShow;//是否显示配送方式 1-显示
    private Integer medicDeliveryWayWrite;//是否必填配送方式 1-必填

    private Integer medicDecoctionShow;//是否显示制法 1-显示
    private Integer medicDecoctionWrite;//是否必填制法 1-必填

    private Integer decoctionDosageShow;//是否显示剂量 1-显示
    private Integer decoctionDosageWrite;//是否必填剂量 1-必填

    /**
     * Single Integer switch with no write partner; null until set.
     */
    private Integer isOpenTemplate;//是否开启发方模板 1-开启

    private Integer menstrualHistoryIsShow;//是否显示月经史 1-显示
    private Integer menstrualHistoryIsWrite;//是否必填月经史 1-必填

    private Integer medicineTherapeuticIsShow;//是否显示中医治则 1-显示
    private Integer medicineTherapeuticIsWrite;//是否必填中医治则 1-必填

    private Integer medicineFourDiagnosticIsShow;//是否显示中医四诊 1-显示
    private Integer medicineFourDiagnosticIsWrite;//是否必填中医四诊 1-必填


    /**
     * Returns the stored int unchanged; because int defaults to 0, an unset switch and one
     * explicitly set to 0 look the same to a caller.
     */
    public int getIsChooseCheckExcuteDept() {
        return isChooseCheckExcuteDept;
    }

    /**
     * Stores any int without a range check, so values other than 0 and 1 are kept as given.
     */
    public void setIsChooseCheckExcuteDept(int isChooseCheckExcuteDept) {
        this.isChooseCheckExcuteDept = isChooseCheckExcuteDept;
    }

    public int getIsChooseCheckPosition() {
        return isChooseCheckPosition;
    }

    public void setIsChooseCheckPosition(int isChooseCheckPosition) {
        this.isChooseCheckPosition = isChooseCheckPosition;
    }

    public int getIsChooseConsumablesExcuteDept() {
        return isChooseConsumablesExcuteDept;
    }

    public void setIsChooseConsumablesExcuteDept(int isChooseConsumablesExcuteDept) {
        this.isChooseConsumablesExcuteDept = isChooseConsumablesExcuteDept;
    }

    /**
     * Returns the consumables frequency switch as a plain int; there is no constant or enum for
     * its values in this class.
     */
    public int getIsChooseConsumablesFrequency() {
        return isChooseConsumablesFrequency;
    }

    public void setIsChooseConsumablesFrequency(int isChooseConsumablesFrequency) {
        this.isChooseConsumablesFrequency = isChooseConsumablesFrequency;
    }

    public int getIsChooseInspectionAcquisitionMethods() {
        return isChooseInspectionAcquisitionMethods;
    }

    public void setIsChooseInspectionAcquisitionMethods(int isChooseInspectionAcquisitionMethods) {
        this.isChooseInspectionAcquisitionMethods = isChooseInspectionAcquisitionMethods;
    }

    public int getIsChooseInspectionExcuteDept() {
        return isChooseInspectionExcuteDept;
    }

    public void setIsChooseInspectionExcuteDept(int isChooseInspectionExcuteDept) {
        this.isChooseInspectionExcuteDept = isChooseInspectionExcuteDept;
    }

    public int getIsChooseInspectionSpec() {
        return isChooseInspectionSpec;
    }

    public void setIsChooseInspectionSpec(int isChooseInspectionSpec) {
        this.isChooseInspectionSpec = isChooseInspectionSpec;
    }

    public int getComplaintIsShow() {
        return complaintIsShow;
    }

    public void setComplaintIsShow(int complaintIsShow) {
        this.complaintIsShow = complaintIsShow;
    }

    public int getComplaintIsWrite() {
        return complaintIsWrite;
    }

    public void setComplaintIsWrite(int complaintIsWrite) {
        this.complaintIsWrite = complaintIsWrite;
    }

    /**
     * Reads diseaseIsShow only; presentHistoryIsShow further down is a separate field with its own
     * getter, and the class never derives one from the other.
     */
    public int getDiseaseIsShow() {
        return diseaseIsShow;
    }

    public void setDiseaseIsShow(int diseaseIsShow) {
        this.diseaseIsShow = diseaseIsShow;
    }

    public int getDiseaseIsWrite() {
        return diseaseIsWrite;
    }

    public void setDiseaseIsWrite(int diseaseIsWrite) {
        this.diseaseIsWrite = diseaseIsWrite;
    }

    public int getPhysicalCheckIsShow() {
        return physicalCheckIsShow;
    }

    public void setPhysicalCheckIsShow(int physicalCheckIsShow) {
        this.physicalCheckIsShow = physicalCheckIsShow;
    }

    /**
     * Plain read of the stored int; calling it any number of times has no side effect.
     */
    public int getPhysicalCheckIsWrite() {
        return physicalCheckIsWrite;
    }

    public void setPhysicalCheckIsWrite(int physicalCheckIsWrite) {
        this.physicalCheckIsWrite = physicalCheckIsWrite;
    }

    public int getPresentHistoryIsShow() {
        return presentHistoryIsShow;
    }

    public void setPresentHistoryIsShow(int presentHistoryIsShow) {
        this.presentHistoryIsShow = presentHistoryIsShow;
    }

    public int getPresentHistoryIsWrite() {
        return presentHistoryIsWrite;
    }

    public void setPresentHistoryIsWrite(int presentHistoryIsWrite) {
        this.presentHistoryIsWrite = presentHistoryIsWrite;
    }

    public int getPreviousHistoryIsShow() {
        return previousHistoryIsShow;
    }

    public void setPreviousHistoryIsShow(int previousHistoryIsShow) {
        this.previousHistoryIsShow = previousHistoryIsShow;
    }

    public int getPreviousHistoryIsWrite() {
        return previousHistoryIsWrite;
    }

    public void setPreviousHistoryIsWrite(int previousHistoryIsWrite) {
        this.previousHistoryIsWrite = previousHistoryIsWrite;
    }

    /**
     * Separate from isChooseInspectionExcuteDept; the two fields are stored and read
     * independently.
     */
    public int getIsChooseInspectionDept() {
        return isChooseInspectionDept;
    }

    public void setIsChooseInspectionDept(int isChooseInspectionDept) {
        this.isChooseInspectionDept = isChooseInspectionDept;
    }

    public int getHandlingOpinionsIsShow() {
        return handlingOpinionsIsShow;
    }

    public void setHandlingOpinionsIsShow(int handlingOpinionsIsShow) {
        this.handlingOpinionsIsShow = handlingOpinionsIsShow;
    }

    /**
     * As with every write getter, the result is only a stored number; nothing here enforces that a
     * required section is filled in.
     */
    public int getHandlingOpinionsIsWrite() {
        return handlingOpinionsIsWrite;
    }

    public void setHandlingOpinionsIsWrite(int handlingOpinionsIsWrite) {
        this.handlingOpinionsIsWrite = handlingOpinionsIsWrite;
    }

    public int getAllergyHistoryIsShow() {
        return allergyHistoryIsShow;
    }

    public void setAllergyHistoryIsShow(int allergyHistoryIsShow) {
        this.allergyHistoryIsShow = allergyHistoryIsShow;
    }

    public int getAllergyHistoryIsWrite() {
        return allergyHistoryIsWrite;
    }

    public void setAllergyHistoryIsWrite(int allergyHistoryIsWrite) {
        this.allergyHistoryIsWrite = allergyHistoryIsWrite;
    }

    /**
     * Can return null, which is a state distinct from 0 here, unlike the int getters above.
     */
    public Integer getIsChooseInspectionExecDeptIsSelect() {
        return isChooseInspectionExecDeptIsSelect;
    }

    /**
     * Accepts null, which puts the switch back into its unset state.
     */
    public void setIsChooseInspectionExecDeptIsSelect(Integer isChooseInspectionExecDeptIsSelect) {
        this.isChooseInspectionExecDeptIsSelect = isChooseInspectionExecDeptIsSelect;
    }

    public Integer getIsChooseCheckExecDeptIsSelect() {
        return isChooseCheckExecDeptIsSelect;
    }

    public void setIsChooseCheckExecDeptIsSelect(Integer isChooseCheckExecDeptIsSelect) {
        this.isChooseCheckExecDeptIsSelect = isChooseCheckExecDeptIsSelect;
    }

    /**
     * Returns the boxed value; when passed to a method taking int it is auto-unboxed, which throws
     * NullPointerException if the field is null.
     */
    public Integer getIsChooseConsumablesExecDeptIsSelect() {
        return isChooseConsumablesExecDeptIsSelect;
    }

    public void setIsChooseConsumablesExecDeptIsSelect(Integer isChooseConsumablesExecDeptIsSelect) {
        this.isChooseConsumablesExecDeptIsSelect = isChooseConsumablesExecDeptIsSelect;
    }

    /**
     * Returns int, so callers can compare this one directly with == without a null check.
     */
    public int getOnsetDateIsShow() {
        return onsetDateIsShow;
    }

    public void setOnsetDateIsShow(int onsetDateIsShow) {
        this.onsetDateIsShow = onsetDateIsShow;
    }

    public int getOnsetDateIsWrite() {
        return onsetDateIsWrite;
    }

    public void setOnsetDateIsWrite(int onsetDateIsWrite) {
        this.onsetDateIsWrite = onsetDateIsWrite;
    }

    /**
     * Returns the boxed field as stored, including null when it was never set; the same holds for
     * every Integer getter below.
     */
    public Integer getAuxiliaryExaminationShow() {
        return auxiliaryExaminationShow;
    }

    public void setAuxiliaryExaminationShow(Integer auxiliaryExaminationShow) {
        this.auxiliaryExaminationShow = auxiliaryExaminationShow;
    }

    public Integer getAuxiliaryExaminationWrite() {
        return auxiliaryExaminationWrite;
    }

    public void setAuxiliaryExaminationWrite(Integer auxiliaryExaminationWrite) {
        this.auxiliaryExaminationWrite = auxiliaryExaminationWrite;
    }

    public Integer getPrimaryDiagnosisShow() {
        return primaryDiagnosisShow;
    }

    public void setPrimaryDiagnosisShow(Integer primaryDiagnosisShow) {
        this.primaryDiagnosisShow = primaryDiagnosisShow;
    }

    public Integer getPrimaryDiagnosisWrite() {
        return primaryDiagnosisWrite;
    }

    public void setPrimaryDiagnosisWrite(Integer primaryDiagnosisWrite) {
        this.primaryDiagnosisWrite = primaryDiagnosisWrite;
    }

    public Integer getMedicDeliveryWayShow() {
        return medicDeliveryWayShow;
    }

    /**
     * Stores the reference as given, null included; the matching getter returns that same
     * reference.
     */
    public void setMedicDeliveryWayShow(Integer medicDeliveryWayShow) {
        this.medicDeliveryWayShow = medicDeliveryWayShow;
    }

    public Integer getMedicDeliveryWayWrite() {
        return medicDeliveryWayWrite;
    }

    public void setMedicDeliveryWayWrite(Integer medicDeliveryWayWrite) {
        this.medicDeliveryWayWrite = medicDeliveryWayWrite;
    }

    public Integer getMedicDecoctionShow() {
        return medicDecoctionShow;
    }

    public void setMedicDecoctionShow(Integer medicDecoctionShow) {
        this.medicDecoctionShow = medicDecoctionShow;
    }

    public Integer getMedicDecoctionWrite() {
        return medicDecoctionWrite;
    }

    public void setMedicDecoctionWrite(Integer medicDecoctionWrite) {
        this.medicDecoctionWrite = medicDecoctionWrite;
    }

    public Integer getDecoctionDosageShow() {
        return decoctionDosageShow;
    }

    public void setDecoctionDosageShow(Integer decoctionDosageShow) {
        this.decoctionDosageShow = decoctionDosageShow;
    }

    public Integer getDecoctionDosageWrite() {
        return decoctionDosageWrite;
    }

    public void setDecoctionDosageWrite(Integer decoctionDosageWrite) {
        this.decoctionDosageWrite = decoctionDosageWrite;
    }

    /**
     * Nullable like the other Integer getters; an unset template switch yields null, not 0.
     */
    public Integer getIsOpenTemplate() {
        return isOpenTemplate;
    }

    public void setIsOpenTemplate(Integer isOpenTemplate) {
        this.isOpenTemplate = isOpenTemplate;
    }

    public Integer getMenstrualHistoryIsShow() {
        return menstrualHistoryIsShow;
    }

    public void setMenstrualHistoryIsShow(Integer menstrualHistoryIsShow) {
        this.menstrualHistoryIsShow = menstrualHistoryIsShow;
    }

    public Integer getMenstrualHistoryIsWrite() {
        return menstrualHistoryIsWrite;
    }

    public void setMenstrualHistoryIsWrite(Integer menstrualHistoryIsWrite) {
        this.menstrualHistoryIsWrite = menstrualHistoryIsWrite;
    }

    public Integer getMedicineTherapeuticIsShow() {
        return medicineTherapeuticIsShow;
    }

    public void setMedicineTherapeuticIsShow(Integer medicineTherapeuticIsShow) {
        this.medicineTherapeuticIsShow = medicineTherapeuticIsShow;
    }

    public Integer getMedicineTherapeuticIsWrite() {
        return medicineTherapeuticIsWrite;
    }

    public void setMedicineTherapeuticIsWrite(Integer medicineTherapeuticIsWrite) {
        this.medicineTherapeuticIsWrite = medicineTherapeuticIsWrite;
    }

    public Integer getMedicineFourDiagnosticIsShow() {
        return medicineFourDiagnosticIsShow;
    }

    /**
     * Takes Integer so null can be stored; passing an int literal autoboxes it.
     */
    public void setMedicineFourDiagnosticIsShow(Integer medicineFourDiagnosticIsShow) {
        this.medicineFourDiagnosticIsShow = medicineFourDiagnosticIsShow;
    }

    public Integer getMedicineFourDiagnosticIsWrite() {
        return medicineFourDiagnosticIsWrite;
    }

    /**
     * Last setter of the class; like the rest it replaces the field without touching any other
     * switch.
     */
    public void setMedicineFourDiagnosticIsWrite(Integer medicineFourDiagnosticIsWrite) {
        this.medicineFourDiagnosticIsWrite = medicineFourDiagnosticIsWrite;
    }
}

/*
 * Holds one set of switches and settings for records, prescriptions, online lab orders and
 * patient-form fields, each a plain field with one getter and one setter and no other logic. Flags
 * typed Integer stay null until set, so a caller can tell a missing value from 0, while the int
 * fields start at 0. Because the class implements Serializable, a whole instance can go through
 * Java serialization with all of these fields.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class HisControlsBean implements Serializable {
    /**
     * This Integer flag can be null, like the other Integer flags here. Unboxing a null value, for
     * example evaluating getIsMedicalRecordHis() == 1, throws NullPointerException, so test for
     * null first.
     */
    private Integer isMedicalRecordHis;//是否将电子病例写入HIS
    private Integer isOpenMedicalType;//是否开通分类诊断及用法功能
    private Integer isMedicalCategory;//是否开通医保病种库
    private Integer isOnlinePrescript;//是否开通互联网处方
    private Integer isDoctorSelectPaymethod;//是否开通线上结算
    private Integer isOnlineInspection;//是否允许线上开化验单
    private Integer isOpenInspection;//是否开通化验单
    /**
     * This is an int, so an instance where it was never set reports 0; the bean gives no meaning
     * to particular route values.
     */
    private int routeOfWesternMedicineDelivery;//西药配送途径
    /**
     * Being an int, a value that was never set is 0, which the note here treats as not required;
     * the same default holds for the five 0/1 fields that follow.
     */
    private int isMedicalRecord;//是否要强制填写病历，0：不需要，1：需要
    private int isNation;//是否要输入民族，0-不需要；1-需要
    private int isMaritalStatus;//是否要输入婚姻状况，0-不需要；1-需要
    private int isAddress;//是否要输入地址，0-不需要；1-需要
    private int isPatientCategory;//开通互联网患者户籍分类，是否填写地址 0-不需要；1-需要
    private int isNationality;//开通互联网患者户籍分类，是否填写国籍0-不需要；1-需要
    /**
     * Nothing here checks that the day count is positive, and an unset instance gives 0.
     */
    private int onlineInspectionPreDay;//线上检测天数
    /**
     * The value is stored as the raw string; the bean neither splits nor validates it, so a value
     * naming several types comes back exactly as it was set.
     */
    private String isOnlineInspectionCheckType;//线上检测类型:ALL-全部,PHYSICAL-体征,ASSISTANT-辅助(可以是多个,去数据字典中拿)
    private Integer isOpenEcPrescript;//是否开通电子处方
    private Integer isOpenPrescriptType;//是否开通诊断方式
    private Integer isOpenPrescriptValidDays;//是否开通处方有效期
    /**
     * This is independent of isOpenPrescriptValidDays: setting either one does not change or check
     * the other, so the day count may hold 7 while the switch is null or 0.
     */
    private Integer prescriptValidDays;//处方有效期
    private Integer isOpenPrescriptDrugType;//是否开通药品类型
    private Integer isOpenPrescriptDrugKind;//是否开通药品种类


    
    /**
     * Each accessor reads or replaces its field directly with no defaulting, so a null Integer
     * flag comes back as null.
     */
    public Integer getIsOnlineInspection() {
        return isOnlineInspection;
    }

    public void setIsOnlineInspection(Integer isOnlineInspection) {
        this.isOnlineInspection = isOnlineInspection;
    }

    public Integer getIsOpenInspection() {
        return isOpenInspection;
    }

    public void setIsOpenInspection(Integer isOpenInspection) {
        this.isOpenInspection = isOpenInspection;
    }

    /**
     * This getter returns a primitive, so unlike the Integer getters around it, its result can
     * never be null.
     */
    public int getRouteOfWesternMedicineDelivery() {
        return routeOfWesternMedicineDelivery;
    }

    public void setRouteOfWesternMedicineDelivery(int routeOfWesternMedicineDelivery) {
        this.routeOfWesternMedicineDelivery = routeOfWesternMedicineDelivery;
    }

    public int getIsMedicalRecord() {
        return isMedicalRecord;
    }

    public void setIsMedicalRecord(int isMedicalRecord) {
        this.isMedicalRecord = isMedicalRecord;
    }

    public int getIsNation() {
        return isNation;
    }

    public void setIsNation(int isNation) {
        this.isNation = isNation;
    }

    public int getIsMaritalStatus() {
        return isMaritalStatus;
    }

    public void setIsMaritalStatus(int isMaritalStatus) {
        this.isMaritalStatus = isMaritalStatus;
    }

    public int getIsAddress() {
        return isAddress;
    }

    public void setIsAddress(int isAddress) {
        this.isAddress = isAddress;
    }

    public int getIsPatientCategory() {
        return isPatientCategory;
    }

    public void setIsPatientCategory(int isPatientCategory) {
        this.isPatientCategory = isPatientCategory;
    }

    public int getIsNationality() {
        return isNationality;
    }

    public void setIsNationality(int isNationality) {
        this.isNationality = isNationality;
    }

    public int getOnlineInspectionPreDay() {
        return onlineInspectionPreDay;
    }

    public void setOnlineInspectionPreDay(int onlineInspectionPreDay) {
        this.onlineInspectionPreDay = onlineInspectionPreDay;
    }

    /**
     * Returns the last string set, or null if none was.
     */
    public String getIsOnlineInspectionCheckType() {
        return isOnlineInspectionCheckType;
    }

    public void setIsOnlineInspectionCheckType(String isOnlineInspectionCheckType) {
        this.isOnlineInspectionCheckType = isOnlineInspectionCheckType;
    }

    public Integer getIsDoctorSelectPaymethod() {
        return isDoctorSelectPaymethod;
    }

    public void setIsDoctorSelectPaymethod(Integer isDoctorSelectPaymethod) {
        this.isDoctorSelectPaymethod = isDoctorSelectPaymethod;
    }

    public Integer getIsMedicalCategory() {
        return isMedicalCategory;
    }

    public void setIsMedicalCategory(Integer isMedicalCategory) {
        this.isMedicalCategory = isMedicalCategory;
    }

    public Integer getIsOnlinePrescript() {
        return isOnlinePrescript;
    }

    public void setIsOnlinePrescript(Integer isOnlinePrescript) {
        this.isOnlinePrescript = isOnlinePrescript;
    }

    public Integer getIsMedicalRecordHis() {
        return isMedicalRecordHis;
    }

    public void setIsMedicalRecordHis(Integer isMedicalRecordHis) {
        this.isMedicalRecordHis = isMedicalRecordHis;
    }

    public Integer getIsOpenMedicalType() {
        return isOpenMedicalType;
    }

    public void setIsOpenMedicalType(Integer isOpenMedicalType) {
        this.isOpenMedicalType = isOpenMedicalType;
    }

    public Integer getIsOpenEcPrescript() {
        return isOpenEcPrescript;
    }

    public void setIsOpenEcPrescript(Integer isOpenEcPrescript) {
        this.isOpenEcPrescript = isOpenEcPrescript;
    }

    public Integer getIsOpenPrescriptType() {
        return isOpenPrescriptType;
    }

    public void setIsOpenPrescriptType(Integer isOpenPrescriptType) {
        this.isOpenPrescriptType = isOpenPrescriptType;
    }

    public Integer getIsOpenPrescriptValidDays() {
        return isOpenPrescriptValidDays;
    }

    public void setIsOpenPrescriptValidDays(Integer isOpenPrescriptValidDays) {
        this.isOpenPrescriptValidDays = isOpenPrescriptValidDays;
    }

    public Integer getPrescriptValidDays() {
        return prescriptValidDays;
    }

    /**
     * Accepts null and any number, including zero or negative days; no range is enforced.
     */
    public void setPrescriptValidDays(Integer prescriptValidDays) {
        this.prescriptValidDays = prescriptValidDays;
    }

    public Integer getIsOpenPrescriptDrugType() {
        return isOpenPrescriptDrugType;
    }

    public void setIsOpenPrescriptDrugType(Integer isOpenPrescriptDrugType) {
        this.isOpenPrescriptDrugType = isOpenPrescriptDrugType;
    }

    public Integer getIsOpenPrescriptDrugKind() {
        return isOpenPrescriptDrugKind;
    }

    public void setIsOpenPrescriptDrugKind(Integer isOpenPrescriptDrugKind) {
        this.isOpenPrescriptDrugKind = isOpenPrescriptDrugKind;
    }
}

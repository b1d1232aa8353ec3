/*
 * Mutable carrier for an order being filled in: patient, hospital, department, item, timing and
 * price fields, three remark lists and the list of order items. The remark and item lists start as
 * empty ArrayLists, so a new instance can be appended to at once. contentList reuses
 * KaidanDetailBean.ContentListBean and the items reuse KaiDanProjectBean, so values read from a
 * loaded KaidanDetailBean fit without conversion. The exceptions are age and sex, which are int
 * here and String there.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KaidanBean implements Serializable {
    /**
     * An int that reads 0 until set; it is a separate field from the String id further down, and
     * neither is derived from the other.
     */
    private int adviceId;
    private int age;
    /**
     * Starts null, unlike the lists below, so getContentList returns null until setContentList is
     * called.
     */
    private List<KaidanDetailBean.ContentListBean> contentList;
    private String deptName;
    /**
     * These three lists and the item list start empty, so a new instance's getters return a usable
     * list. A setter given null replaces the default, and the getter then returns null.
     */
    private List<String> diagnoseRemark = new ArrayList<>(); //diagnoses
    private List<String> dialecticalRemark = new ArrayList<>(); //syndromes (bianzheng)
    private List<String> diseaseRemark = new ArrayList<>(); //diseases (bianbing)
    private String doctorEntrust;
    private String endTime;
    private int hospitalId;
    private String hospitalName;
    private String idCard;
    private int inspectionType;
    private int itemId;
    private String itemName;
    private int level;
    private int orderType;
    private int patientId;
    private String patientName;
    private String phone;
    /**
     * Kept as text, so this class does no numeric parsing or rounding of the total.
     */
    private String realTotal;
    private int sex;
    private String startTime;
    private String unit;
    /**
     * Has a setter but no getter, so the value leaves the object only through reflection or
     * serialization.
     */
    private int deptId;
    private String id; //the order being modified
    /**
     * An int flag that reads 0 when never set.
     */
    private int emergency;
    private List<KaiDanProjectBean> advCheckInspectionOrderItemDetailVOList = new ArrayList<>(); //order items

    public int getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(int adviceId) {
        this.adviceId = adviceId;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public List<KaidanDetailBean.ContentListBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<KaidanDetailBean.ContentListBean> contentList) {
        this.contentList = contentList;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<String> getDiagnoseRemark() {
        return diagnoseRemark;
    }

    /**
     * Stores the given list itself, not a copy, so later changes made by the caller show through
     * this bean.
     */
    public void setDiagnoseRemark(List<String> diagnoseRemark) {
        this.diagnoseRemark = diagnoseRemark;
    }

    public List<String> getDialecticalRemark() {
        return dialecticalRemark;
    }

    public void setDialecticalRemark(List<String> dialecticalRemark) {
        this.dialecticalRemark = dialecticalRemark;
    }

    public List<String> getDiseaseRemark() {
        return diseaseRemark;
    }

    public void setDiseaseRemark(List<String> diseaseRemark) {
        this.diseaseRemark = diseaseRemark;
    }

    public String getDoctorEntrust() {
        return doctorEntrust;
    }

    public void setDoctorEntrust(String doctorEntrust) {
        this.doctorEntrust = doctorEntrust;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getInspectionType() {
        return inspectionType;
    }

    public void setInspectionType(int inspectionType) {
        this.inspectionType = inspectionType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealTotal() {
        return realTotal;
    }

    public void setRealTotal(String realTotal) {
        this.realTotal = realTotal;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getEmergency() {
        return emergency;
    }

    public void setEmergency(int emergency) {
        this.emergency = emergency;
    }

    /**
     * Returns the live list, so adding items through the getter changes this bean directly.
     */
    public List<KaiDanProjectBean> getAdvCheckInspectionOrderItemDetailVOList() {
        return advCheckInspectionOrderItemDetailVOList;
    }

    /**
     * Keeps the caller's list reference; passing null drops the empty default.
     */
    public void setAdvCheckInspectionOrderItemDetailVOList(List<KaiDanProjectBean> advCheckInspectionOrderItemDetailVOList) {
        this.advCheckInspectionOrderItemDetailVOList = advCheckInspectionOrderItemDetailVOList;
    }
}

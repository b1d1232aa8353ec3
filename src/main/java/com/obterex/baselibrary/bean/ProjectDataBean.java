/*
 * Carries one order line as plain fields with matching getters and setters and no logic, so each
 * value is just what a caller last set. The fields cover item identity, order type, executing and
 * cost departments, amounts, frequency, and specimen and collection details. Unlike
 * PrescriptSrePurchaseBean, it is not Serializable, and its two list fields have no initializer,
 * so both read back as null until set.
 */
package com.obterex.baselibrary.bean;

import java.util.List;

/**
 * 闲账单
 */
public class ProjectDataBean {
    private Integer hiiId;// 检查,检验,项目ID（使用的是手持设备的）
    private Integer hiipSpecimenId;// 检查,检验,样本ID
    private Integer hiipAcquisitionMethodsId;// 检查,检验,采集方法ID
    private String acquisitionMethods;// 检查,检验,采集方法
    private String remake;// 检查,检验,备注
    /**
     * itemId is text while id is an Integer. They are separate values, and neither is derived from
     * the other.
     */
    private String itemId;// 项目ID
    private String itemName;// 项目名称
    private String spec;// 项目规格

    private Integer id;//单账单的id
    /**
     * Nullable Integer; a switch on getOrderType() throws NullPointerException when it has not
     * been set.
     */
    private Integer orderType;// 项目类型 1 药品、2 卫生材料、3 治疗、4 手药、5 检查、6 检验、7 放射
    private String implementDeptName;// 执行科室名称
    /**
     * The department ids are Strings while hospitalId is an Integer, so matching them against
     * numeric ids needs an explicit conversion.
     */
    private String implementDeptId;// 执行科室ID
    private String executeDeptId;// 成本科室ID
    private String executeDeptName;// 成本科室名称

    private Integer hospitalId;// 医院id
    /**
     * amount and singleAmount are stored independently. Nothing here computes one from the other
     * or rejects zero or negative values.
     */
    private Integer amount; // 数量
    private Integer singleAmount; // 单次数量


    private Integer diagnosisAndFrequencyId;//用法
    private String diagnosisAndFrequencyName;

    /**
     * methodName and acquisitionMethods have separate setters and are never synchronized, so
     * writing one leaves the other unchanged.
     */
    private String methodName;// 检查,检验,采集方法
    private List<InspectionSpecimenBean> hisInspectionSpecimenVOList;// 标本,采集方法、
    private List<KaiDanProjectBean.AdvCheckInspectionTemplateInfoCheckDTOSDTO> checkPartGroupNameVOList;// 检查数据列表

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getHiiId() {
        return hiiId;
    }

    public void setHiiId(Integer hiiId) {
        this.hiiId = hiiId;
    }

    public Integer getHiipSpecimenId() {
        return hiipSpecimenId;
    }

    public void setHiipSpecimenId(Integer hiipSpecimenId) {
        this.hiipSpecimenId = hiipSpecimenId;
    }

    public Integer getHiipAcquisitionMethodsId() {
        return hiipAcquisitionMethodsId;
    }

    public void setHiipAcquisitionMethodsId(Integer hiipAcquisitionMethodsId) {
        this.hiipAcquisitionMethodsId = hiipAcquisitionMethodsId;
    }

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getImplementDeptName() {
        return implementDeptName;
    }

    public void setImplementDeptName(String implementDeptName) {
        this.implementDeptName = implementDeptName;
    }

    public String getImplementDeptId() {
        return implementDeptId;
    }

    public void setImplementDeptId(String implementDeptId) {
        this.implementDeptId = implementDeptId;
    }

    public String getExecuteDeptId() {
        return executeDeptId;
    }

    public void setExecuteDeptId(String executeDeptId) {
        this.executeDeptId = executeDeptId;
    }

    public String getExecuteDeptName() {
        return executeDeptName;
    }

    public void setExecuteDeptName(String executeDeptName) {
        this.executeDeptName = executeDeptName;
    }

    public Integer getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getDiagnosisAndFrequencyName() {
        return diagnosisAndFrequencyName;
    }

    public void setDiagnosisAndFrequencyName(String diagnosisAndFrequencyName) {
        this.diagnosisAndFrequencyName = diagnosisAndFrequencyName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getAcquisitionMethods() {
        return acquisitionMethods;
    }

    public void setAcquisitionMethods(String acquisitionMethods) {
        this.acquisitionMethods = acquisitionMethods;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * Returns null until a list is set, and otherwise returns the stored list itself, so changes
     * through it reach this bean.
     */
    public List<KaiDanProjectBean.AdvCheckInspectionTemplateInfoCheckDTOSDTO> getCheckPartGroupNameVOList() {
        return checkPartGroupNameVOList;
    }

    public void setCheckPartGroupNameVOList(List<KaiDanProjectBean.AdvCheckInspectionTemplateInfoCheckDTOSDTO> checkPartGroupNameVOList) {
        this.checkPartGroupNameVOList = checkPartGroupNameVOList;
    }

    /**
     * Null, not 0, when no amount was set; unboxing it without a check throws
     * NullPointerException.
     */
    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getSingleAmount() {
        return singleAmount;
    }

    public void setSingleAmount(Integer singleAmount) {
        this.singleAmount = singleAmount;
    }

    public void setDiagnosisAndFrequencyId(Integer diagnosisAndFrequencyId) {
        this.diagnosisAndFrequencyId = diagnosisAndFrequencyId;
    }

    public Integer getDiagnosisAndFrequencyId() {
        return diagnosisAndFrequencyId;
    }

    /**
     * Returns null until set. The list is shared with whoever passed it in, with no copy made.
     */
    public List<InspectionSpecimenBean> getHisInspectionSpecimenVOList() {
        return hisInspectionSpecimenVOList;
    }

    public void setHisInspectionSpecimenVOList(List<InspectionSpecimenBean> hisInspectionSpecimenVOList) {
        this.hisInspectionSpecimenVOList = hisInspectionSpecimenVOList;
    }
}

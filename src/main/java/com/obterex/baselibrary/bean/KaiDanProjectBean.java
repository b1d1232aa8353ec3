/*
 * Describes one ordered check or lab-test item: its ids, departments, prices, quantity, frequency,
 * sampling method and specimen, status, an insurance deduction note, and a nested list of report
 * template entries held by the inner static class. Everything is plain fields with getters and
 * setters. The only initialised state is failedMoney, which starts false, and the entry list,
 * which starts as an empty ArrayList. Both the outer and inner classes are Serializable, so an
 * item and its entries can be serialized together, and the default ArrayList is itself
 * Serializable.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KaiDanProjectBean implements Serializable {

    /**
     * acitId : 0
     * acquisitionMethods : 采样方式
     * checkMethod : 检查方式
     * executeDeptId : string
     * executeDeptName : 系统检查科
     * hiiId : 0
     * hiipAcquisitionMethodsId : 0
     * hiipSpecimenId : 0
     * hospitalId : 0
     * id : 0
     * implementDeptId : 超声检查科
     * itemId : string
     * itemName : 子宫（宫颈及附件）
     * orderNum : 1
     * orderType : 0
     * realTotal : 100
     * spec : 项目名称
     * total : 100
     * type : 0
     */

    private String acquisitionMethods; //采样方式
    /**
     * This is held as free text; the bean does not check or map the numbered meanings in the note
     * beside it, and the sample above shows a plain label in this field.
     */
    private String checkMethod; //1静脉、动脉 2直接处理 3 静脉丛采血
    /**
     * This is a String, while acitId, which its note also calls the executing department id, is an
     * Integer; they are separate fields and nothing keeps them in step.
     */
    private String executeDeptId;
    private String executeDeptName;
    private String implementDeptId; //实施科室id
    private String implementDeptName;//执行科室
    private String spec; //项目名称
    /**
     * Prices are Strings, for example "100" in the sample for both total and realTotal; comparing
     * or summing them needs parsing first, and the bean does none.
     */
    private String total; //标准价格
    private String executeStatus; //执行状态
    private String itemId;
    private String itemName;//项目名
    /**
     * As a String, this keeps whatever text it was given, including leading zeros, rather than a
     * numeric value.
     */
    private String orderNum; //订单号
    private String realTotal; //销售价
    private Integer acitId; //执行科室 ：执行科室id
    /**
     * amount and singleAmount are independent Integers; the bean does not compute one from the
     * other or derive a total.
     */
    private Integer amount;//数量
    private Integer diagnosisAndFrequencyId;//频率id
    private String diagnosisAndFrequencyName;//频率名称
    private Integer hiiId;
    private Integer hiipAcquisitionMethodsId;//采样方式ID
    private Integer hiipSpecimenId;//标本ID
    private Integer hospitalId;//机构ID
    private Integer id;
    /**
     * The numeric codes for orderType and type exist only in these notes; the fields accept any
     * Integer, including null and codes not listed.
     */
    private Integer orderType;//1:腹腔镜，2:腹泻
    private Integer singleAmount;//单次剂量
    private Integer type;//1：检查，2：检验
    /**
     * This is a boxed Boolean initialised to false, so a fresh item reads false rather than null;
     * only an explicit setFailedMoney(null) makes the getter return null.
     */
    private Boolean failedMoney = false; //是否有扣减费用证明
    /**
     * This holds the explanation paired with failedMoney; nothing here requires it to be non-empty
     * when failedMoney is true.
     */
    private String remake;//医保：被扣减费用说明
    /**
     * The list starts empty so callers can add entries without a null check; the setter replaces
     * the list reference, and setting null brings the null case back.
     */
    private List<AdvCheckInspectionTemplateInfoCheckDTOSDTO> advCheckInspectionTemplateInfoCheckDTOS = new ArrayList<>(); //检验报告单

    public Integer getSingleAmount() {
        return singleAmount;
    }

    public void setSingleAmount(Integer singleAmount) {
        this.singleAmount = singleAmount;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getDiagnosisAndFrequencyId() {
        return diagnosisAndFrequencyId;
    }

    public void setDiagnosisAndFrequencyId(Integer diagnosisAndFrequencyId) {
        this.diagnosisAndFrequencyId = diagnosisAndFrequencyId;
    }

    public String getDiagnosisAndFrequencyName() {
        return diagnosisAndFrequencyName;
    }

    public void setDiagnosisAndFrequencyName(String diagnosisAndFrequencyName) {
        this.diagnosisAndFrequencyName = diagnosisAndFrequencyName;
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

    public Integer getAcitId() {
        return acitId;
    }

    public void setAcitId(Integer acitId) {
        this.acitId = acitId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this item's
     * entries.
     */
    public List<AdvCheckInspectionTemplateInfoCheckDTOSDTO> getAdvCheckInspectionTemplateInfoCheckDTOS() {
        return advCheckInspectionTemplateInfoCheckDTOS;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * up here.
     */
    public void setAdvCheckInspectionTemplateInfoCheckDTOS(List<AdvCheckInspectionTemplateInfoCheckDTOSDTO> advCheckInspectionTemplateInfoCheckDTOS) {
        this.advCheckInspectionTemplateInfoCheckDTOS = advCheckInspectionTemplateInfoCheckDTOS;
    }

    public Integer getHiiId() {
        return hiiId;
    }

    public void setHiiId(Integer hiiId) {
        this.hiiId = hiiId;
    }

    public Integer getHiipAcquisitionMethodsId() {
        return hiipAcquisitionMethodsId;
    }

    public void setHiipAcquisitionMethodsId(Integer hiipAcquisitionMethodsId) {
        this.hiipAcquisitionMethodsId = hiipAcquisitionMethodsId;
    }

    public Integer getHiipSpecimenId() {
        return hiipSpecimenId;
    }

    public void setHiipSpecimenId(Integer hiipSpecimenId) {
        this.hiipSpecimenId = hiipSpecimenId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getImplementDeptName() {
        return implementDeptName;
    }

    public void setImplementDeptName(String implementDeptName) {
        this.implementDeptName = implementDeptName;
    }

    public String getCheckMethod() {
        return checkMethod;
    }

    public void setCheckMethod(String checkMethod) {
        this.checkMethod = checkMethod;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getRealTotal() {
        return realTotal;
    }

    public void setRealTotal(String realTotal) {
        this.realTotal = realTotal;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getExecuteStatus() {
        return executeStatus;
    }

    public void setExecuteStatus(String executeStatus) {
        this.executeStatus = executeStatus;
    }

    public String getImplementDeptId() {
        return implementDeptId;
    }

    public void setImplementDeptId(String implementDeptId) {
        this.implementDeptId = implementDeptId;
    }

    public Boolean getFailedMoney() {
        return failedMoney;
    }

    public void setFailedMoney(Boolean failedMoney) {
        this.failedMoney = failedMoney;
    }

    /**
     * One report-template entry: its own id and value plus its parent's id and name and a
     * grandparent name, so each entry carries the two levels above it by name without holding
     * references to other entry objects.
     */
    public static class AdvCheckInspectionTemplateInfoCheckDTOSDTO implements Serializable {
        private String grandpaName;
        private Integer id;
        private Integer parentId;
        private String parentName;
        private String value;

        public String getGrandpaName() {
            return grandpaName;
        }

        public void setGrandpaName(String grandpaName) {
            this.grandpaName = grandpaName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getParentId() {
            return parentId;
        }

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

/*
 * Holds one prescription record as plain state: patient, doctor, department, hospital, diagnosis
 * and history text, plus a list of drug line items, each with its dose, frequency, route, duration
 * and packaging. No method holds logic. Each accessor reads or writes exactly one field, with no
 * validation, conversion or copying. Both the outer class and the nested item class implement
 * Serializable, so a whole record and its items can travel as one object graph through Java
 * serialization. The nested item class is static, so items are built and filled on their own and
 * then placed in the outer list.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 处方单实体
 **/
public class EcPresDetailBean implements Serializable {

    /**
     * Ids here are Integer, not int, so null can mean "not supplied"; assigning any of them to an
     * int while it is null throws NullPointerException. This applies to every Integer field in
     * both classes.
     */
    private Integer adviceId;//医嘱id
    private String ageDescribe;//年龄
    /**
     * Kept as raw text. Nothing here parses it or enforces a date format, so ordering or comparing
     * records by time is up to the caller.
     */
    private String createTime;
    private Integer deptId;
    private String deptName;
    private Integer doctorId;
    private String doctorName;
    /**
     * Starts as an empty ArrayList, so a freshly built bean returns an empty list rather than
     * null. A caller can loop over it without a null check until setEcPrescriptDrugInfoList is
     * given null.
     */
    private List<EcPrescriptDrugInfoListDTO> ecPrescriptDrugInfoList = new ArrayList<>();  //处方药品信息
    private Integer hospitalId;//医院id
    private String hospitalName;
    private Integer id;
    private Integer jobId;
    private String jobName;
    private Integer kindId;
    private String kindName;
    private String orderNo;
    private Integer patientId;//患者id
    private String patientName;//患者姓名
    private String patientSex;//患者性别
    /**
     * The numeric status and statusTitle are separate fields. Setting one does not update the
     * other, so whoever fills the bean must keep them consistent.
     */
    private Integer status;  //处方的状态
    private String statusTitle;
    private String tabu;  //禁忌
    private String tcmDisease; //中医病名（证名）
    private String tcmSyndrome; //辨证
    private String wesDisease;//西医病名
    private String acceptContent;
    private String imName;
    private String idCard;
    private Integer adviceStatus;
    private String patientPhone;  //就诊人手机号
    private String patientCardNo;  //就诊卡号:门诊病历号
    /**
     * Like the drug list, these three remark lists start empty and non-null. Their setters and
     * getters hand the same list object in and out.
     */
    private List<String> diagnoseRemark = new ArrayList<>();
    private List<String> dialecticalRemark = new ArrayList<>();
    private List<String> diseaseRemark = new ArrayList<>();
    /**
     * Held as a String, not a number. Any arithmetic on the validity period needs the caller to
     * parse it and handle text that is not numeric.
     */
    private String valiDays;  //处方有效期
    private String rxTypeCode;  // 处方种类
    private String rxTypeName;  //处方种类名称
    private String complaint; //主述
    private String previousHistory; //曾患疾病
    private String presentHistory;  //现病史
    private String physicalCheck; //体格检查
    private String handlingOpinions; //处理意见
    private String allergyHistory;  //过敏史
    /**
     * Free text, like createTime. No date type or format is imposed.
     */
    private String onsetDate;  //发病日期
    private String auxiliaryExamination;  //辅助检查
    private String primaryDiagnosis;  //初步诊断

    public Integer getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(Integer adviceId) {
        this.adviceId = adviceId;
    }

    public String getAgeDescribe() {
        return ageDescribe;
    }

    public void setAgeDescribe(String ageDescribe) {
        this.ageDescribe = ageDescribe;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getDeptId() {
        return deptId;
    }

    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    /**
     * Returns the bean's own list, not a copy. Adding or removing items through the returned
     * reference changes this prescription directly.
     */
    public List<EcPrescriptDrugInfoListDTO> getEcPrescriptDrugInfoList() {
        return ecPrescriptDrugInfoList;
    }

    /**
     * Stores the passed reference as is, so later changes the caller makes to that list show up
     * here. Passing null replaces the empty default, and the getter will then return null.
     * Serializing the bean also depends on the passed list and its elements being serializable.
     */
    public void setEcPrescriptDrugInfoList(List<EcPrescriptDrugInfoListDTO> ecPrescriptDrugInfoList) {
        this.ecPrescriptDrugInfoList = ecPrescriptDrugInfoList;
    }

    public Integer getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    /**
     * Record id of the prescription itself. It is independent of adviceId, orderNo and each item's
     * own id, and nothing here links or checks them.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getJobId() {
        return jobId;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public Integer getKindId() {
        return kindId;
    }

    public void setKindId(Integer kindId) {
        this.kindId = kindId;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Integer getPatientId() {
        return patientId;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    /**
     * Returns the raw code. Turning it into text relies on statusTitle or on the caller's own
     * mapping.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public String getTabu() {
        return tabu;
    }

    public void setTabu(String tabu) {
        this.tabu = tabu;
    }

    public String getTcmDisease() {
        return tcmDisease;
    }

    public void setTcmDisease(String tcmDisease) {
        this.tcmDisease = tcmDisease;
    }

    public String getTcmSyndrome() {
        return tcmSyndrome;
    }

    public void setTcmSyndrome(String tcmSyndrome) {
        this.tcmSyndrome = tcmSyndrome;
    }

    public String getWesDisease() {
        return wesDisease;
    }

    public void setWesDisease(String wesDisease) {
        this.wesDisease = wesDisease;
    }

    public String getAcceptContent() {
        return acceptContent;
    }

    public void setAcceptContent(String acceptContent) {
        this.acceptContent = acceptContent;
    }

    public String getImName() {
        return imName;
    }

    public void setImName(String imName) {
        this.imName = imName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public Integer getAdviceStatus() {
        return adviceStatus;
    }

    public void setAdviceStatus(Integer adviceStatus) {
        this.adviceStatus = adviceStatus;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getPatientCardNo() {
        return patientCardNo;
    }

    public void setPatientCardNo(String patientCardNo) {
        this.patientCardNo = patientCardNo;
    }

    /**
     * Same as getEcPrescriptDrugInfoList: the live list is returned, so edits by the caller change
     * this bean.
     */
    public List<String> getDiagnoseRemark() {
        return diagnoseRemark;
    }

    /**
     * Keeps the given reference without copying. Null is accepted and will come back from the
     * getter.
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

    public String getValiDays() {
        return valiDays;
    }

    public void setValiDays(String valiDays) {
        this.valiDays = valiDays;
    }

    public String getRxTypeCode() {
        return rxTypeCode;
    }

    public void setRxTypeCode(String rxTypeCode) {
        this.rxTypeCode = rxTypeCode;
    }

    public String getRxTypeName() {
        return rxTypeName;
    }

    public void setRxTypeName(String rxTypeName) {
        this.rxTypeName = rxTypeName;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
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

    /**
     * A static nested class holds no reference to an enclosing prescription. Serializing one item
     * therefore writes only the item. It must implement Serializable because the outer class's
     * list holds these objects; otherwise serializing a prescription with a non-empty list would
     * throw NotSerializableException.
     */
    public static class EcPrescriptDrugInfoListDTO implements Serializable {
        private String drugSpec; // 规格
        private String factory;  //厂商
        private String drugMedicareName;  //药品名称
        /**
         * Id of this line item. It is separate from the enclosing prescription's id.
         */
        private Integer id;
        /**
         * Name and id pairs such as this one with administrationRouteId, or
         * diagnosisAndFrequencyName with its id, are stored independently. Changing the id does
         * not refresh the name.
         */
        private String administrationRouteName;  //用法
        private Integer administrationRouteId; //用法id
        private String diagnosisAndFrequencyName; //使用频率
        private Integer diagnosisAndFrequencyId; //使用频率id
        /**
         * Single dose kept as a String. Any multiplication, for example dose times frequency times
         * days, needs parsing by the caller first.
         */
        private String dosageCounts;//单次用量
        /**
         * Unit code with no matching title field in this class. Showing it as text needs a lookup
         * outside this bean.
         */
        private Integer dosageUnit;
        /**
         * Quantity kept as text, like dosageCounts. Nothing here checks that it is numeric or
         * positive.
         */
        private String num; //数量
        private String startTime;//开始时间
        /**
         * Number of days as an Integer. Unboxing it while null, for example to compute an end date
         * from startTime, throws NullPointerException.
         */
        private Integer useMedicationDay;//使用天数
        /**
         * packUnit and leastUnit each pair a numeric code with a separate title field, and the two
         * are set and read independently.
         */
        private Integer packUnit;    // 药剂包装单位
        private String packUnitTitle; // 药剂包装单位名称
        private String drugDosageForm;  //药剂剂型
        private Integer leastUnit;// 药剂最小单位
        private String leastUnitTitle; // 药剂最小单位名称
        private String mednTypeCode; // 药剂类型编码
        private String mednTypeName; // 药剂类型名称
        private String rxItemTypeCode; // 处方项目类型编码
        private String rxItemTypeName; // 处方项目类型名称
        private String useexplain;

        public String getDrugMedicareName() {
            return drugMedicareName;
        }

        public void setDrugMedicareName(String drugMedicareName) {
            this.drugMedicareName = drugMedicareName;
        }

        public String getDrugSpec() {
            return drugSpec;
        }

        public void setDrugSpec(String drugSpec) {
            this.drugSpec = drugSpec;
        }

        public String getFactory() {
            return factory;
        }

        public void setFactory(String factory) {
            this.factory = factory;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getAdministrationRouteName() {
            return administrationRouteName;
        }

        public void setAdministrationRouteName(String administrationRouteName) {
            this.administrationRouteName = administrationRouteName;
        }

        public Integer getAdministrationRouteId() {
            return administrationRouteId;
        }

        public void setAdministrationRouteId(Integer administrationRouteId) {
            this.administrationRouteId = administrationRouteId;
        }

        public String getDiagnosisAndFrequencyName() {
            return diagnosisAndFrequencyName;
        }

        public void setDiagnosisAndFrequencyName(String diagnosisAndFrequencyName) {
            this.diagnosisAndFrequencyName = diagnosisAndFrequencyName;
        }

        public Integer getDiagnosisAndFrequencyId() {
            return diagnosisAndFrequencyId;
        }

        public void setDiagnosisAndFrequencyId(Integer diagnosisAndFrequencyId) {
            this.diagnosisAndFrequencyId = diagnosisAndFrequencyId;
        }

        public String getDosageCounts() {
            return dosageCounts;
        }

        public void setDosageCounts(String dosageCounts) {
            this.dosageCounts = dosageCounts;
        }

        public Integer getDosageUnit() {
            return dosageUnit;
        }

        public void setDosageUnit(Integer dosageUnit) {
            this.dosageUnit = dosageUnit;
        }

        /**
         * Its getter, getNum, sits further down the class. The pair still reads and writes only
         * the num field.
         */
        public void setNum(String num) {
            this.num = num;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public Integer getUseMedicationDay() {
            return useMedicationDay;
        }

        public void setUseMedicationDay(Integer useMedicationDay) {
            this.useMedicationDay = useMedicationDay;
        }

        /**
         * Pairs with getPackUnit near the end of the class. Setting the code leaves packUnitTitle
         * unchanged.
         */
        public void setPackUnit(Integer packUnit) {
            this.packUnit = packUnit;
        }

        public String getPackUnitTitle() {
            return packUnitTitle;
        }

        public void setPackUnitTitle(String packUnitTitle) {
            this.packUnitTitle = packUnitTitle;
        }

        public String getDrugDosageForm() {
            return drugDosageForm;
        }

        public void setDrugDosageForm(String drugDosageForm) {
            this.drugDosageForm = drugDosageForm;
        }

        public Integer getLeastUnit() {
            return leastUnit;
        }

        public void setLeastUnit(Integer leastUnit) {
            this.leastUnit = leastUnit;
        }

        public String getLeastUnitTitle() {
            return leastUnitTitle;
        }

        public void setLeastUnitTitle(String leastUnitTitle) {
            this.leastUnitTitle = leastUnitTitle;
        }

        public String getMednTypeCode() {
            return mednTypeCode;
        }

        public void setMednTypeCode(String mednTypeCode) {
            this.mednTypeCode = mednTypeCode;
        }

        public String getMednTypeName() {
            return mednTypeName;
        }

        public void setMednTypeName(String mednTypeName) {
            this.mednTypeName = mednTypeName;
        }

        public String getRxItemTypeCode() {
            return rxItemTypeCode;
        }

        public void setRxItemTypeCode(String rxItemTypeCode) {
            this.rxItemTypeCode = rxItemTypeCode;
        }

        public String getRxItemTypeName() {
            return rxItemTypeName;
        }

        public void setRxItemTypeName(String rxItemTypeName) {
            this.rxItemTypeName = rxItemTypeName;
        }

        /**
         * Returns the stored text unchanged, including null or an empty string if that is what was
         * set.
         */
        public String getNum() {
            return num;
        }
        /**
         * Returns only the numeric code. The readable name lives in packUnitTitle.
         */
        public Integer getPackUnit() {
            return packUnit;
        }

        /**
         * Free-text usage note. No other field is derived from it, and nothing here limits its
         * length or content.
         */
        public String getUseexplain() {
            return useexplain;
        }

        public void setUseexplain(String useexplain) {
            this.useexplain = useexplain;
        }
    }


}

/*
 * Holds one prescription purchase as a mutable data record: patient details, clinical history
 * text, diagnosis lists, dispensing options and a list of drug lines, each kept in its own field
 * with a plain getter and setter. The two nested types describe the elements of the
 * disease-diagnosis list and the drug list, and the outer bean holds those lists. No method
 * computes, checks or links fields, and every setter writes exactly one field. Paired code and
 * name fields, counts and totals therefore agree only if callers set them together. The outer
 * class and both nested classes implement Serializable, and the four list fields start as empty
 * ArrayList instances, so a new bean can be appended to before any setter runs.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Boxed Integer fields start as null rather than zero. Code that unboxes one into an int, such as
 * comparing getCountNum() with 0, throws NullPointerException until a value has been set.
 */
public class EcPrescriptSrePurchaseBean implements Serializable {



    /**
     * 主诉
     */
    private String addComplaint;

    /**
     * 年龄描述
     */
    private String ageDescribe;

    /**
     * 过敏史
     */
    private String allergyHistory;

    /**
     * 辅助检查等其他检查
     */
    private String auxiliaryExamination;

    /**
     * 开药数量/付数
     */
    private Integer countNum;

    /**
     * 总数量
     */
    private Integer countNumTotal;

    /**
     * 用药天数
     */
    private Integer dayNum;

    /**
     * 快递方式
     */
    private String deliveryWay;

    /**
     * 诊断意见
     */
    private List<String> diagnoseRemark = new ArrayList<>();

    /**
     * 确诊疾病
     */
    private String diagnosedDisease;

    /**
     * 辩证意见
     */
    private List<String> dialecticalRemark = new ArrayList<>();

    /**
     * 疾病诊断：明确诊断
     */
    private List<DiseaseCodeDirectoryListDTO> diseaseCodeDirectoryList = new ArrayList<>();

    /**
     * 疾病意见
     */
    private List<String> diseaseRemark = new ArrayList<>();

    /**
     * 药物集合
     */
    private List<DrugInfoListDTO> drugInfoList = new ArrayList<>();

    /**
     * 服药时间中文名
     */
    private String eattime;

    /**
     * 服药时间
     */
    private Integer eattimeId;

    /**
     * 遗传史
     */
    private String geneticHistory;

    /**
     * 备注
     */
    private String handlingOpinions;

    /**
     * 医院id
     */
    private Integer hospitalId;

    /**
     * 疾病诊断：关联疾病
     */
    private Integer kindId;

    /**
     * 关联疾病
     */
    private String kindName;

    /**
     * 药物类型
     */
    private String medType;

    /**
     * 药物类型名称
     */
    private String medTypeName;

    /**
     * 给药方式编码
     */
    private String medicationMethodCode;

    /**
     * 给药方式名称
     */
    private String medicationMethodName;

    /**
     * 发病日期
     */
    private String onsetDate;

    /**
     * 次方代码
     */
    private String opspDiseCode;

    /**
     * 次方名称
     */
    private String opspDiseName;

    /**
     * 就诊卡
     */
    private String patientCard;

    /**
     * 患者id
     */
    private Integer patientId;

    /**
     * 患者im账号id
     */
    private String patientImName;

    /**
     * 患者姓名
     */
    private String patientName;

    /**
     * 患者手机号
     */
    private String patientPhone;
    /**
     * 患者性别
     */
    private String patientSex;

    /**
     * 药房id
     */
    private Integer pharmacyId;

    /**
     * 药房名称
     */
    private String pharmacyName;

    /**
     * 体格检查
     */
    private String physicalCheck;
    /**
     * 处方方式编码
     */
    private String prescriptionMethodCode;

    /**
     * 处方方式名称
     */
    private String prescriptionMethodName;

    /**
     * 现病史
     */
    private String presentHistory;

    /**
     * 既往史
     */
    private String previousHistory;

    /**
     * 西医初步诊断
     */
    private String primaryDiagnosis;

    /**
     * 处方类型编码
     */
    private String rxTypeCode;

    /**
     * 处方类型名称
     */
    private String rxTypeName;

    /**
     * 服务类型
     */
    private Integer serverType;

    /**
     * 患者禁忌
     */
    private String tabu;

    /**
     * 禁忌id
     */
    private Integer tabuId;

    /**
     * 服药间隔时间
     */
    private Integer timenum;

    /**
     * 有效天数
     */
    private String valiDays;

    /**
     * 医疗类型
     */
    private Integer medicalType;

    /**
     * Returns whatever was last stored, or null if nothing was set. No trimming or default text is
     * applied, and the same holds for every String getter in this bean.
     */
    public String getAddComplaint() {
        return addComplaint;
    }

    public void setAddComplaint(String addComplaint) {
        this.addComplaint = addComplaint;
    }

    public String getAgeDescribe() {
        return ageDescribe;
    }

    public void setAgeDescribe(String ageDescribe) {
        this.ageDescribe = ageDescribe;
    }

    public String getAllergyHistory() {
        return allergyHistory;
    }

    public void setAllergyHistory(String allergyHistory) {
        this.allergyHistory = allergyHistory;
    }

    public String getAuxiliaryExamination() {
        return auxiliaryExamination;
    }

    public void setAuxiliaryExamination(String auxiliaryExamination) {
        this.auxiliaryExamination = auxiliaryExamination;
    }

    /**
     * Null until set, unlike a primitive count, so test for null before doing arithmetic with it.
     */
    public Integer getCountNum() {
        return countNum;
    }

    public void setCountNum(Integer countNum) {
        this.countNum = countNum;
    }

    /**
     * Read back exactly as stored. The bean does not derive it from countNum or from the drug
     * lines, so a countNum of 3 with a total of 0 is kept unchanged.
     */
    public Integer getCountNumTotal() {
        return countNumTotal;
    }

    public void setCountNumTotal(Integer countNumTotal) {
        this.countNumTotal = countNumTotal;
    }

    /**
     * Kept apart from each drug line's useMedicationDay; changing one does not change the others.
     */
    public Integer getDayNum() {
        return dayNum;
    }

    public void setDayNum(Integer dayNum) {
        this.dayNum = dayNum;
    }

    public String getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(String deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this bean. A new bean
     * returns an empty list here until setDiagnoseRemark replaces it.
     */
    public List<String> getDiagnoseRemark() {
        return diagnoseRemark;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes show up in this
     * bean. Passing null makes the getter return null instead of the initial empty list.
     */
    public void setDiagnoseRemark(List<String> diagnoseRemark) {
        this.diagnoseRemark = diagnoseRemark;
    }

    public String getDiagnosedDisease() {
        return diagnosedDisease;
    }

    public void setDiagnosedDisease(String diagnosedDisease) {
        this.diagnosedDisease = diagnosedDisease;
    }

    /**
     * Same rule as the diagnosis remarks: the getter hands out the live stored list, and it is
     * empty only until a setter replaces it.
     */
    public List<String> getDialecticalRemark() {
        return dialecticalRemark;
    }

    public void setDialecticalRemark(List<String> dialecticalRemark) {
        this.dialecticalRemark = dialecticalRemark;
    }

    /**
     * Each element is a DiseaseCodeDirectoryListDTO. Nothing here checks that an element's
     * hospitalId matches this bean's hospitalId.
     */
    public List<DiseaseCodeDirectoryListDTO> getDiseaseCodeDirectoryList() {
        return diseaseCodeDirectoryList;
    }

    /**
     * Replaces the whole list. To add one diagnosis, append through the getter instead, which
     * keeps the entries already present.
     */
    public void setDiseaseCodeDirectoryList(List<DiseaseCodeDirectoryListDTO> diseaseCodeDirectoryList) {
        this.diseaseCodeDirectoryList = diseaseCodeDirectoryList;
    }

    /**
     * Another live list with the same empty-start and null-after-set behaviour as the other remark
     * lists.
     */
    public List<String> getDiseaseRemark() {
        return diseaseRemark;
    }

    public void setDiseaseRemark(List<String> diseaseRemark) {
        this.diseaseRemark = diseaseRemark;
    }

    /**
     * Drug lines keep the order in which they were added, as ArrayList does. Duplicate entries for
     * the same medicineid are kept, because nothing filters them.
     */
    public List<DrugInfoListDTO> getDrugInfoList() {
        return drugInfoList;
    }

    /**
     * A null argument replaces the starting empty list, and iterating the getter's result then
     * throws NullPointerException.
     */
    public void setDrugInfoList(List<DrugInfoListDTO> drugInfoList) {
        this.drugInfoList = drugInfoList;
    }

    /**
     * The name and the id of the taking time are separate fields. Setting one leaves the other as
     * it was, so set both from the same source.
     */
    public String getEattime() {
        return eattime;
    }

    public void setEattime(String eattime) {
        this.eattime = eattime;
    }

    /**
     * Boxed id that stays null if only the name was set.
     */
    public Integer getEattimeId() {
        return eattimeId;
    }

    public void setEattimeId(Integer eattimeId) {
        this.eattimeId = eattimeId;
    }

    public String getGeneticHistory() {
        return geneticHistory;
    }

    public void setGeneticHistory(String geneticHistory) {
        this.geneticHistory = geneticHistory;
    }

    public String getHandlingOpinions() {
        return handlingOpinions;
    }

    public void setHandlingOpinions(String handlingOpinions) {
        this.handlingOpinions = handlingOpinions;
    }

    /**
     * Independent of the hospitalId held on each diagnosis entry.
     */
    public Integer getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     * Stored separately from kindName; neither setter looks up or updates the other.
     */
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

    /**
     * The code and name of the drug type are held apart, with no mapping between them in this
     * bean.
     */
    public String getMedType() {
        return medType;
    }

    public void setMedType(String medType) {
        this.medType = medType;
    }

    public String getMedTypeName() {
        return medTypeName;
    }

    public void setMedTypeName(String medTypeName) {
        this.medTypeName = medTypeName;
    }

    /**
     * Code half of a code/name pair; setMedicationMethodName must be called as well for the pair
     * to match.
     */
    public String getMedicationMethodCode() {
        return medicationMethodCode;
    }

    public void setMedicationMethodCode(String medicationMethodCode) {
        this.medicationMethodCode = medicationMethodCode;
    }

    public String getMedicationMethodName() {
        return medicationMethodName;
    }

    public void setMedicationMethodName(String medicationMethodName) {
        this.medicationMethodName = medicationMethodName;
    }

    /**
     * A plain String with no parsing, so any date format, or an empty value, passes through
     * unchanged.
     */
    public String getOnsetDate() {
        return onsetDate;
    }

    public void setOnsetDate(String onsetDate) {
        this.onsetDate = onsetDate;
    }

    /**
     * Code and name are set one at a time, and the name is not looked up from the code.
     */
    public String getOpspDiseCode() {
        return opspDiseCode;
    }

    public void setOpspDiseCode(String opspDiseCode) {
        this.opspDiseCode = opspDiseCode;
    }

    public String getOpspDiseName() {
        return opspDiseName;
    }

    public void setOpspDiseName(String opspDiseName) {
        this.opspDiseName = opspDiseName;
    }

    public String getPatientCard() {
        return patientCard;
    }

    public void setPatientCard(String patientCard) {
        this.patientCard = patientCard;
    }

    /**
     * Integer id held apart from the String card number and the phone, with no check that they
     * refer to the same person.
     */
    public Integer getPatientId() {
        return patientId;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    /**
     * Free text with no format check.
     */
    public String getPatientImName() {
        return patientImName;
    }

    public void setPatientImName(String patientImName) {
        this.patientImName = patientImName;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    /**
     * Independent of each drug line's pharmacyid. The bean does not copy this value into its drug
     * lines, so a line can name a different pharmacy id.
     */
    public Integer getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(Integer pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public String getPhysicalCheck() {
        return physicalCheck;
    }

    public void setPhysicalCheck(String physicalCheck) {
        this.physicalCheck = physicalCheck;
    }

    /**
     * Code half of a code/name pair that the bean never syncs.
     */
    public String getPrescriptionMethodCode() {
        return prescriptionMethodCode;
    }

    public void setPrescriptionMethodCode(String prescriptionMethodCode) {
        this.prescriptionMethodCode = prescriptionMethodCode;
    }

    public String getPrescriptionMethodName() {
        return prescriptionMethodName;
    }

    public void setPrescriptionMethodName(String prescriptionMethodName) {
        this.prescriptionMethodName = prescriptionMethodName;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
    }

    public String getPreviousHistory() {
        return previousHistory;
    }

    public void setPreviousHistory(String previousHistory) {
        this.previousHistory = previousHistory;
    }

    public String getPrimaryDiagnosis() {
        return primaryDiagnosis;
    }

    public void setPrimaryDiagnosis(String primaryDiagnosis) {
        this.primaryDiagnosis = primaryDiagnosis;
    }

    /**
     * Prescription-type code for the whole bean, kept apart from each drug line's rxItemTypeCode.
     */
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

    /**
     * Accepts any Integer, including negative values or null, with no range check.
     */
    public Integer getServerType() {
        return serverType;
    }

    public void setServerType(Integer serverType) {
        this.serverType = serverType;
    }

    /**
     * Text held separately from tabuId; setting either leaves the other unchanged.
     */
    public String getTabu() {
        return tabu;
    }

    public void setTabu(String tabu) {
        this.tabu = tabu;
    }

    public Integer getTabuId() {
        return tabuId;
    }

    public void setTabuId(Integer tabuId) {
        this.tabuId = tabuId;
    }

    /**
     * Integer with no unit conversion or range check applied here.
     */
    public Integer getTimenum() {
        return timenum;
    }

    public void setTimenum(Integer timenum) {
        this.timenum = timenum;
    }

    /**
     * Held as a String even though it counts days, so arithmetic needs parsing first. For example,
     * Integer.parseInt("7") gives 7, and text that is not a number throws NumberFormatException.
     */
    public String getValiDays() {
        return valiDays;
    }

    public void setValiDays(String valiDays) {
        this.valiDays = valiDays;
    }

    /**
     * Boxed Integer with no range check, null until set.
     */
    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    /**
     * One diagnosis entry in diseaseCodeDirectoryList, carrying its code, name and audit fields.
     * It is a static nested class, so it holds no reference to an outer bean and can be created on
     * its own.
     */
    public static class DiseaseCodeDirectoryListDTO implements Serializable {
        /**
         * 疾病编码
         */
        private String code;

        /**
         * 疾病编码id
         */
        private Integer codeId;

        /**
         * 数据创建人
         */
        private Integer createId;

        /**
         * 数据创建时间
         */
        private String createTime;

        /**
         * 数据删除人
         */
        private Integer deleteId;

        /**
         * 数据删除时间
         */
        private String deleteTime;

        /**
         * 疾病名称
         */
        private String diseaseName;

        /**
         * 医院id
         */
        private Integer hospitalId;

        /**
         * 诊断标识
         */
        private Integer id;

        /**
         * 国家四级编码
         */
        private String nationaldrugcode;

        /**
         * 疾病编码拼音
         */
        private String pyCode;

        /**
         * 监管编码
         */
        private String regulCode;

        /**
         * 状态
         */
        private Integer status;

        /**
         * 体质类型
         */
        private Integer typeCode;

        /**
         * 数据修改人
         */
        private Integer updateId;

        /**
         * 数据修改时间
         */
        private String updateTime;

        /**
         * String code stored apart from the Integer codeId; neither is derived from the other.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Integer getCodeId() {
            return codeId;
        }

        public void setCodeId(Integer codeId) {
            this.codeId = codeId;
        }

        public Integer getCreateId() {
            return createId;
        }

        public void setCreateId(Integer createId) {
            this.createId = createId;
        }

        /**
         * Time held as a String with no parsing, so ordering by time needs conversion by the
         * caller.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Stored like every other field. The bean does not treat an entry that has a delete id or
         * time as removed, so any filtering of such entries is up to the caller.
         */
        public Integer getDeleteId() {
            return deleteId;
        }

        public void setDeleteId(Integer deleteId) {
            this.deleteId = deleteId;
        }

        public String getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(String deleteTime) {
            this.deleteTime = deleteTime;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public Integer getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(Integer hospitalId) {
            this.hospitalId = hospitalId;
        }

        /**
         * Separate from codeId, and both are set independently.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getNationaldrugcode() {
            return nationaldrugcode;
        }

        public void setNationaldrugcode(String nationaldrugcode) {
            this.nationaldrugcode = nationaldrugcode;
        }

        public String getPyCode() {
            return pyCode;
        }

        public void setPyCode(String pyCode) {
            this.pyCode = pyCode;
        }

        public String getRegulCode() {
            return regulCode;
        }

        public void setRegulCode(String regulCode) {
            this.regulCode = regulCode;
        }

        /**
         * Any Integer, or null, is accepted with no check.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Integer with no range check, null until set.
         */
        public Integer getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(Integer typeCode) {
            this.typeCode = typeCode;
        }

        public Integer getUpdateId() {
            return updateId;
        }

        public void setUpdateId(Integer updateId) {
            this.updateId = updateId;
        }

        /**
         * Free-form String, like createTime and deleteTime.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * One drug line in drugInfoList. It is static, nested and Serializable like the diagnosis
     * entry, and its fields are not checked against one another.
     */
    public static class DrugInfoListDTO implements Serializable {


        /**
         * 途径 ：口服 ,外用 等
         */
        private Integer administrationRouteId;

        /**
         * 途径 ：口服 ,外用 等
         */
        private String administrationRouteName;

        /**
         * 批次号
         */
        private String batch;

        /**
         * 服药频率
         */
        private Integer diagnosisAndFrequencyId;

        /**
         * 服药频率
         */
        private String diagnosisAndFrequencyName;

        /**
         * 付数
         */
        private String dosageCounts;

        /**
         * 药品剂型（国家监管码）
         */
        private String drugDosageForm;

        /**
         * 停药时间
         */
        private String endTime;

        /**
         * 厂家
         */
        private String factory;

        /**
         * 药品id
         */
        private Integer id;

        /**
         * 类型code
         */
        private Integer kindid;

        /**
         * 类型名称
         */
        private String kindname;

        /**
         * 单位名称
         */
        private String leastnUnit;

        /**
         * 单位id
         */
        private Integer leastnUnitId;

        /**
         * 药品code
         */
        private Integer medicineid;

        /**
         * 药品类型编码
         */
        private String mednTypeCode;

        /**
         * 药品类型名称
         */
        private String mednTypeName;

        /**
         * 数量/付数
         */
        private Integer num;

        /**
         * 药房id
         */
        private Integer pharmacyid;

        /**
         * 处方类型编码
         */
        private String rxItemTypeCode;

        /**
         * 处方类型名称
         */
        private String rxItemTypeName;

        /**
         * 规格
         */
        private String specifications;

        /**
         * 开药时间
         */
        private String startTime;

        /**
         * 药品名称
         */
        private String title;

        /**
         * 单位名称
         */
        private String unit;

        /**
         * 单位id
         */
        private Integer unitId;

        /**
         * 使用药品天数
         */
        private Integer useMedicationDay;
        /*
         *
         * 用法
         * */
        private String useexplain;
        /**
         * The route id and name are independent fields that must be set together to stay in step.
         */
        public Integer getAdministrationRouteId() {
            return administrationRouteId;
        }

        public void setAdministrationRouteId(Integer administrationRouteId) {
            this.administrationRouteId = administrationRouteId;
        }

        public String getAdministrationRouteName() {
            return administrationRouteName;
        }

        public void setAdministrationRouteName(String administrationRouteName) {
            this.administrationRouteName = administrationRouteName;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        /**
         * The frequency id and name are separate, with no lookup between them.
         */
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

        /**
         * Held as a String while num is an Integer, so the two counts are never compared or
         * converted. For example, a dosageCounts of "2" and a num of 5 are both kept as given.
         */
        public String getDosageCounts() {
            return dosageCounts;
        }

        public void setDosageCounts(String dosageCounts) {
            this.dosageCounts = dosageCounts;
        }

        /**
         * No check orders startTime before endTime; both are free Strings.
         */
        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFactory() {
            return factory;
        }

        public void setFactory(String factory) {
            this.factory = factory;
        }

        /**
         * Separate from medicineid; both Integers are set independently.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getKindid() {
            return kindid;
        }

        public void setKindid(Integer kindid) {
            this.kindid = kindid;
        }

        public String getKindname() {
            return kindname;
        }

        public void setKindname(String kindname) {
            this.kindname = kindname;
        }

        /**
         * This unit pair is kept apart from the unit/unitId pair, and neither is converted into
         * the other.
         */
        public String getLeastnUnit() {
            return leastnUnit;
        }

        public void setLeastnUnit(String leastnUnit) {
            this.leastnUnit = leastnUnit;
        }

        public Integer getLeastnUnitId() {
            return leastnUnitId;
        }

        public void setLeastnUnitId(Integer leastnUnitId) {
            this.leastnUnitId = leastnUnitId;
        }

        public Integer getMedicineid() {
            return medicineid;
        }

        public void setMedicineid(Integer medicineid) {
            this.medicineid = medicineid;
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

        /**
         * Boxed and null until set; unboxing it in a sum over drug lines fails on any line whose
         * num was never set.
         */
        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        /**
         * Per-line value that is not filled in from the outer bean's pharmacyId.
         */
        public Integer getPharmacyid() {
            return pharmacyid;
        }

        public void setPharmacyid(Integer pharmacyid) {
            this.pharmacyid = pharmacyid;
        }

        /**
         * Item-level code, independent of the outer bean's rxTypeCode.
         */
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

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The second unit pair, with the same lack of syncing between name and id as leastnUnit.
         */
        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public Integer getUnitId() {
            return unitId;
        }

        public void setUnitId(Integer unitId) {
            this.unitId = unitId;
        }

        /**
         * Per-line day count, independent of the outer bean's dayNum.
         */
        public Integer getUseMedicationDay() {
            return useMedicationDay;
        }

        public void setUseMedicationDay(Integer useMedicationDay) {
            this.useMedicationDay = useMedicationDay;
        }

        /**
         * Free text with no format check.
         */
        public String getUseexplain() {
            return useexplain;
        }

        public void setUseexplain(String useexplain) {
            this.useexplain = useexplain;
        }

        /**
         * 药品剂型
         */
        public String getDrugDosageForm() {
            // Returned as stored; no mapping from the code to a readable dosage-form name is done
            // here.
            return drugDosageForm;
        }

        /**
         * Overwrites the stored form with no validation; null is accepted.
         */
        public void setDrugDosageForm(String drugDosageForm) {
            this.drugDosageForm = drugDosageForm;
        }
    }
}

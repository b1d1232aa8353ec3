/*
 * Holds one prescription request as flat patient, history, diagnosis, pharmacy and treatment
 * values, plus two nested lists of disease-code rows and drug rows. The outer class and both
 * nested classes implement Serializable, so an instance and its rows can go through Java object
 * serialization as long as every list it holds is itself serializable. No method computes or
 * checks anything. Each getter returns its field and each setter overwrites it, so callers may set
 * values in any order and the bean keeps whatever was written last. The five list fields start as
 * empty ArrayLists, and every other field starts as null until a setter runs.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes the serial version from the class shape,
 * and adding, removing or retyping a field makes earlier serialized instances unreadable. Numeric
 * fields are Integer rather than int, so a value that was never set reads back as null, and
 * unboxing it, as in int n = getCountNum(); on a fresh bean, throws NullPointerException.
 */
public class PrescriptSrePurchaseBean implements Serializable {

    /**
     * addComplaint : 添加主诉
     * ageDescribe : 年龄描述
     * allergyHistory : 过敏史
     * countNum : 1
     * countNumTotal : 1
     * dayNum : 0
     * diagnosedDisease : 门诊确诊的疾病
     * diseaseCodeDirectoryList : [{"code":"uuid","codeId":123,"createId":123,"createTime":"2021-03-09 09:21:21","deleteId":123,"deleteTime":"2021-03-09 09:21:21","diseaseName":"小儿麻痹","hospitalId":"","id":123,"nationaldrugcode":"","pyCode":"XEMB","regulCode":"","status":1,"typeCode":1,"updateId":0,"updateTime":"2021-03-09 09:21:21"}]
     * drugInfoList : [{"batch":null,"dosageCounts":"10.0","factory":"","id":12,"kindid":79,"kindname":"免疫抑制剂,免疫作用药","leastnUnit":"支","leastnUnitId":null,"num":0,"pharmacyid":null,"specifications":"20mg","title":"呋喹替尼注射液","unit":"支","unitId":null,"useMedicationDay":null,"administrationRouteId":null,"administrationRouteName":null,"diagnosisAndFrequencyId":null,"diagnosisAndFrequencyName":null}]
     * geneticHistory : 遗传病史
     * hospitalId : 医院id
     * kindId : 1
     * kindName :
     * medicationMethodCode : 3
     * medicationMethodName : 粉剂
     * opspDiseCode : 慢病疾病编码
     * opspDiseName : 慢病疾病名称
     * patientCard : 就诊卡号
     * patientId : 患者id
     * patientImName : 患者姓名
     * patientName : 姓名
     * patientPhone : 手机号
     * patientSex : 性别 0男 1女
     * pharmacyId : 药房id
     * pharmacyName : 药房名称
     * prescriptionMethodCode : 0
     * prescriptionMethodName : 处方
     * previousHistory : 既往史
     * serverType : 渠道
     * timenum : 1
     */

    private String addComplaint;
    private String ageDescribe;
    private String allergyHistory;
    /**
     * countNum and countNumTotal are stored separately, and nothing in this class ties one to the
     * other or checks that the first stays within the second.
     */
    private Integer countNum;
    private Integer countNumTotal;
    private Integer dayNum;
    private String diagnosedDisease;
    private String geneticHistory;
    /**
     * hospitalId, patientId and pharmacyId are Integer ids, while patientCard and patientPhone are
     * String, so leading zeros in those text values are kept exactly as supplied.
     */
    private Integer hospitalId;
    /**
     * kindId and kindName are set independently, and no lookup fills one from the other, so a
     * caller that changes the id must also write the matching name.
     */
    private Integer kindId;
    private String kindName;
    /**
     * medicationMethodCode and prescriptionMethodCode are Strings even when they hold digits.
     * Compare them as text, for example "3".equals(getMedicationMethodCode()), because equals
     * against Integer.valueOf(3) is false. Each code sits beside a separate name field that is not
     * derived from it.
     */
    private String medicationMethodCode;
    private String medicationMethodName;
    private String opspDiseCode;
    /**
     * opspDiseCode and opspDiseName form another independently set code and name pair, with no
     * check that they match.
     */
    private String opspDiseName;
    private String patientCard;
    private Integer patientId;
    private String patientImName;
    private String patientName;
    private String patientPhone;
    /**
     * patientSex is a String, so a check for a digit must compare text such as "0". Calling equals
     * with an Integer returns false whatever the stored text is.
     */
    private String patientSex;
    private Integer pharmacyId;
    private String pharmacyName;
    private String prescriptionMethodCode;
    private String prescriptionMethodName;
    private String previousHistory;
    private Integer serverType;
    private Integer timenum;
    /**
     * Both row lists start empty rather than null, so a freshly built bean can be iterated or
     * appended to without a null check. That holds only until a setter stores null in their place.
     */
    private List<DiseaseCodeDirectoryListDTO> diseaseCodeDirectoryList = new ArrayList<>();
    private List<DrugInfoListDTO> drugInfoList = new ArrayList<>();
    private String presentHistory;//现病史

    private String physicalCheck;//体格检查

    private String handlingOpinions;//处置意见

    /**
     * onsetDate is plain text, and no parsing or format check happens here, so the format the
     * caller writes is exactly what is read back and serialized.
     */
    private String onsetDate;//发病日期
    private String auxiliaryExamination;//辅助检查
    private String primaryDiagnosis;//初步诊断

    /**
     * The three remark lists hold bare strings and start as empty ArrayLists. Their getters hand
     * out the same list object the bean holds, so adding to a returned list changes the bean
     * directly.
     */
    private List<String> diagnoseRemark = new ArrayList<>();//诊断备注 传字符串
    private List<String> dialecticalRemark = new ArrayList<>();//辨证分型
    private List<String> diseaseRemark = new ArrayList<>();//疾病编码目录

    /**
     * These route and frequency values apply to the whole bean and are separate from the per-row
     * route and frequency fields in DrugInfoListDTO. Each name and id pair is set independently,
     * and nothing keeps the text matching its id.
     */
    private String administrationRoute;//	中药给药途径
    private Integer administrationRouteId;//	中药给药途径id
    private String treatmentFrequency;//	诊疗频率
    private Integer treatmentFrequencyId;//	诊疗频率id

    private Integer doctorSelectPayMethod;//	医生选择的支付方式
    private String medType;//开患者 用药，
    private Integer medicalType;//1=处方 2=中医处方 3=外治备案 4=慢病认定 5=外购处方 6=出院带药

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

    /**
     * Returns null, not 0, when no count was set.
     */
    public Integer getCountNum() {
        return countNum;
    }

    /**
     * Accepts null, zero and negative values without any check.
     */
    public void setCountNum(Integer countNum) {
        this.countNum = countNum;
    }

    public Integer getCountNumTotal() {
        return countNumTotal;
    }

    /**
     * Stores the value without comparing it to countNum.
     */
    public void setCountNumTotal(Integer countNumTotal) {
        this.countNumTotal = countNumTotal;
    }

    public Integer getDayNum() {
        return dayNum;
    }

    public void setDayNum(Integer dayNum) {
        this.dayNum = dayNum;
    }

    public String getDiagnosedDisease() {
        return diagnosedDisease;
    }

    public void setDiagnosedDisease(String diagnosedDisease) {
        this.diagnosedDisease = diagnosedDisease;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through it changes
     * this bean. After setDiseaseCodeDirectoryList(null) it returns null.
     */
    public List<DiseaseCodeDirectoryListDTO> getDiseaseCodeDirectoryList() {
        return diseaseCodeDirectoryList;
    }

    /**
     * Stores the given reference with no copy and no null check, so later changes the caller makes
     * to that list show up here. A list implementation that is not Serializable makes serializing
     * the whole bean fail with NotSerializableException.
     */
    public void setDiseaseCodeDirectoryList(List<DiseaseCodeDirectoryListDTO> diseaseCodeDirectoryList) {
        this.diseaseCodeDirectoryList = diseaseCodeDirectoryList;
    }

    /**
     * Returns the live drug row list. Appending a row to it on a fresh bean leaves the bean
     * holding a list of size 1.
     */
    public List<DrugInfoListDTO> getDrugInfoList() {
        return drugInfoList;
    }

    /**
     * Replaces the whole drug row list by reference. Passing null drops the initial empty list, so
     * later iteration must check for null.
     */
    public void setDrugInfoList(List<DrugInfoListDTO> drugInfoList) {
        this.drugInfoList = drugInfoList;
    }

    public String getGeneticHistory() {
        return geneticHistory;
    }

    public void setGeneticHistory(String geneticHistory) {
        this.geneticHistory = geneticHistory;
    }

    public Integer getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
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
     * Null until set; unbox only after a null check.
     */
    public Integer getPatientId() {
        return patientId;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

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

    public String getPreviousHistory() {
        return previousHistory;
    }

    public void setPreviousHistory(String previousHistory) {
        this.previousHistory = previousHistory;
    }


    public Integer getServerType() {
        return serverType;
    }

    public void setServerType(Integer serverType) {
        this.serverType = serverType;
    }

    public Integer getTimenum() {
        return timenum;
    }

    public void setTimenum(Integer timenum) {
        this.timenum = timenum;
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
     * Returns the live list. On a fresh bean, getDiagnoseRemark().add("x") leaves the bean holding
     * one remark.
     */
    public List<String> getDiagnoseRemark() {
        return diagnoseRemark;
    }

    /**
     * Replaces the list reference as given; null is accepted and is what later reads return.
     */
    public void setDiagnoseRemark(List<String> diagnoseRemark) {
        this.diagnoseRemark = diagnoseRemark;
    }

    public List<String> getDialecticalRemark() {
        return dialecticalRemark;
    }

    /**
     * Stores the caller's list without copying, so the caller and the bean share one list.
     */
    public void setDialecticalRemark(List<String> dialecticalRemark) {
        this.dialecticalRemark = dialecticalRemark;
    }

    public List<String> getDiseaseRemark() {
        return diseaseRemark;
    }

    /**
     * Stores the caller's list without copying. Serializing the bean requires this list to be
     * serializable as well.
     */
    public void setDiseaseRemark(List<String> diseaseRemark) {
        this.diseaseRemark = diseaseRemark;
    }

    public String getAdministrationRoute() {
        return administrationRoute;
    }

    public void setAdministrationRoute(String administrationRoute) {
        this.administrationRoute = administrationRoute;
    }

    public Integer getAdministrationRouteId() {
        return administrationRouteId;
    }

    public void setAdministrationRouteId(Integer administrationRouteId) {
        this.administrationRouteId = administrationRouteId;
    }

    public String getTreatmentFrequency() {
        return treatmentFrequency;
    }

    public void setTreatmentFrequency(String treatmentFrequency) {
        this.treatmentFrequency = treatmentFrequency;
    }

    public Integer getTreatmentFrequencyId() {
        return treatmentFrequencyId;
    }

    public void setTreatmentFrequencyId(Integer treatmentFrequencyId) {
        this.treatmentFrequencyId = treatmentFrequencyId;
    }

    /**
     * Null until set, and no range of values is checked here.
     */
    public Integer getDoctorSelectPayMethod() {
        return doctorSelectPayMethod;
    }

    public void setDoctorSelectPayMethod(Integer doctorSelectPayMethod) {
        this.doctorSelectPayMethod = doctorSelectPayMethod;
    }

    public String getMedType() {
        return medType;
    }

    public void setMedType(String medType) {
        this.medType = medType;
    }

    /**
     * Null until set. A switch on getMedicalType() unboxes it and throws NullPointerException when
     * it is null, so check for null first.
     */
    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    /**
     * One row of diseaseCodeDirectoryList: a disease entry with ids, text codes, status and
     * creator, updater and deleter fields with their times. Every field starts null. The times are
     * kept as text exactly as supplied, and no date parsing happens here.
     */
    public static class DiseaseCodeDirectoryListDTO implements Serializable {
        /**
         * code : uuid
         * codeId : 123
         * createId : 123
         * createTime : 2021-03-09 09:21:21
         * deleteId : 123
         * deleteTime : 2021-03-09 09:21:21
         * diseaseName : 小儿麻痹
         * hospitalId :
         * id : 123
         * nationaldrugcode :
         * pyCode : XEMB
         * regulCode :
         * status : 1
         * typeCode : 1
         * updateId : 0
         * updateTime : 2021-03-09 09:21:21
         */

        private String code;
        /**
         * code is text and codeId is an Integer. The two are set separately and not checked
         * against each other.
         */
        private Integer codeId;
        private Integer createId;
        private String createTime;
        private Integer deleteId;
        private String deleteTime;
        private String diseaseName;
        /**
         * Each row has its own hospitalId, separate from the outer bean's hospitalId, and nothing
         * copies one into the other.
         */
        private Integer hospitalId;
        private Integer id;
        private String nationaldrugcode;
        private String pyCode;
        private String regulCode;
        /**
         * status and typeCode are nullable Integers, and no allowed values are enforced here.
         */
        private Integer status;
        private Integer typeCode;
        private Integer updateId;
        private String updateTime;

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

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
         * Returns null for a row built without a status, so getStatus() == 1 unboxes and throws
         * NullPointerException in that case.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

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

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * One row of drugInfoList: a drug with its catalogue text (title, kind, specifications, units)
     * and per-row dosing fields such as quantity, days, route and frequency. Each row carries its
     * own route and frequency ids and names, independent of the bean-wide ones, and every field
     * starts null.
     */
    public static class DrugInfoListDTO implements Serializable {
        /**
         * batch : null
         * dosageCounts : 10.0
         * factory :
         * id : 12
         * kindid : 79
         * kindname : 免疫抑制剂,免疫作用药
         * leastnUnit : 支
         * leastnUnitId : null
         * num : 0
         * pharmacyid : null
         * specifications : 20mg
         * title : 呋喹替尼注射液
         * unit : 支
         * unitId : null
         * useMedicationDay : null
         * administrationRouteId : null
         * administrationRouteName : null
         * diagnosisAndFrequencyId : null
         * diagnosisAndFrequencyName : null
         */

        private String batch;
        /**
         * dosageCounts is text even for decimal amounts. Double.parseDouble("10.0") gives 10.0,
         * while Integer.parseInt("10.0") throws NumberFormatException, so arithmetic needs a
         * decimal parse with handling for null or empty text.
         */
        private String dosageCounts;
        private String factory;
        private Integer id;
        private Integer kindid;
        private String kindname;
        /**
         * leastnUnit and unit are two separate unit texts, each with its own id, and nothing here
         * converts between them.
         */
        private String leastnUnit;
        private Integer leastnUnitId;
        /**
         * num is a nullable Integer kept apart from dosageCounts. Neither is computed from the
         * other.
         */
        private Integer num;
        private Integer pharmacyid;
        private String specifications;
        private String title;
        private String unit;
        private Integer unitId;
        private Integer useMedicationDay;
        /**
         * Route and frequency are stored per row as an id and name pair each, set independently
         * and not checked for consistency.
         */
        private Integer administrationRouteId;
        private String administrationRouteName;
        private Integer diagnosisAndFrequencyId;
        private String diagnosisAndFrequencyName;

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        /**
         * Returns the raw text, which may be null.
         */
        public String getDosageCounts() {
            return dosageCounts;
        }

        public void setDosageCounts(String dosageCounts) {
            this.dosageCounts = dosageCounts;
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

        /**
         * Returns null, not 0, when no quantity was set.
         */
        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public Integer getPharmacyid() {
            return pharmacyid;
        }

        public void setPharmacyid(Integer pharmacyid) {
            this.pharmacyid = pharmacyid;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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
         * Null until set, and no day count is validated here.
         */
        public Integer getUseMedicationDay() {
            return useMedicationDay;
        }

        public void setUseMedicationDay(Integer useMedicationDay) {
            this.useMedicationDay = useMedicationDay;
        }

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
    }
}

/*
 * Holds one prescription record as a mutable, serializable data carrier: patient details, hospital
 * and diagnosis text, a list of disease-code entries and a list of drug lines. Data goes in and
 * out only through getters and setters, which do no checks or conversion, so whatever a caller
 * stores is exactly what later readers and serialization see. Both nested classes are static and
 * Serializable, so a bean and its list elements can be written as one object graph through Java
 * serialization, provided the list objects passed to the setters are themselves serializable. No
 * call order is required, and any field never set keeps its declared default.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every instance field here, because none is static or transient,
 * including the five lists and their elements. The class declares no constructor, so a new
 * instance is built by the implicit no-argument one and starts with the defaults given in the
 * field declarations.
 */
public class  EcPrescriptBean implements Serializable {

    /**
     * realname, idcard, phone and eattime start as empty strings, so their getters return ""
     * rather than null until a setter stores another value, which may itself be null.
     */
    private String realname ="";
    /**
     * A primitive int defaults to 0 and can never be null, so an age that was never set reads the
     * same as a stored 0.
     */
    private int age;
    /**
     * Starts at -1 instead of Java's default 0, so an unset value can be told apart from a stored
     * 0.
     */
    private int sex=-1;
    private String idcard ="";
    private String phone ="";
    /**
     * hospitalName and every later String field without an initializer start as null, unlike the
     * empty-string defaults above.
     */
    private String hospitalName;
    private String eattime ="";
    private String valiDays;
    private String rxTypeCode;
    private String rxTypeName;
    private String medTypeName;
    private String medType;
    /**
     * Being a boxed Integer, this stays null until set, and a caller that unboxes it to int before
     * then gets a NullPointerException.
     */
    private Integer medicalType;//医疗类别
    private Integer purchaseOrderId;//采购id
    /**
     * These accessors appear above the adviceId field. Java resolves fields at class scope, so
     * this ordering has no effect on behaviour.
     */
    public Integer getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(Integer adviceId) {
        this.adviceId = adviceId;
    }


    /**
     * Like the other Integer fields below, this is null until setAdviceId is called.
     */
    private Integer adviceId;
    private String allergyHistory;
    private String auxiliaryExamination;
    private String complaint;
    private String deliveryWay;
    private String handlingOpinions;
    private Integer hospitalId;
    private Integer id;
    private Integer kindid;
    private String onsetDate;
    private String opspDiseCode;
    private String opspDiseName;
    private Integer patientId;
    private String physicalCheck;
    private Integer prescriptType;
    private String presentHistory;
    private String previousHistory;
    private String primaryDiagnosis;
    private String remark;
    private String tabu;
    private String tcmDiagnosis;
    private String tcmSyndromeName;
    private String westernDiagnosis;
    /**
     * All five lists start as empty ArrayLists, so a fresh bean's list getters return an empty
     * list, not null. A setter can still replace any of them with null or with a list of another
     * type.
     */
    private List<DiseaseCodeParamListDTO> diseaseCodeParamList = new ArrayList<>();
    /**
     * Each element is one drug line, described by the nested class at the bottom of this file.
     */
    private List<EcSavePrescriptPatentDrufInfoListDTO> ecSavePrescriptPatentDrufInfoList = new ArrayList<>();
    private List<String> diagnoseRemark = new ArrayList<>();
    private List<String> dialecticalRemark = new ArrayList<>();
    private List<String> diseaseRemark = new ArrayList<>();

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

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(String deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean directly.
     */
    public List<DiseaseCodeParamListDTO> getDiseaseCodeParamList() {
        return diseaseCodeParamList;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show through
     * this bean. Passing null makes the getter return null.
     */
    public void setDiseaseCodeParamList(List<DiseaseCodeParamListDTO> diseaseCodeParamList) {
        this.diseaseCodeParamList = diseaseCodeParamList;
    }

    /**
     * The same sharing rule holds: the live list comes back, and edits to it change the drug lines
     * this bean will serialize.
     */
    public List<EcSavePrescriptPatentDrufInfoListDTO> getEcSavePrescriptPatentDrufInfoList() {
        return ecSavePrescriptPatentDrufInfoList;
    }

    /**
     * Replaces the whole list reference, dropping any elements added earlier through the getter.
     */
    public void setEcSavePrescriptPatentDrufInfoList(List<EcSavePrescriptPatentDrufInfoListDTO> ecSavePrescriptPatentDrufInfoList) {
        this.ecSavePrescriptPatentDrufInfoList = ecSavePrescriptPatentDrufInfoList;
    }

    public String getHandlingOpinions() {
        return handlingOpinions;
    }

    public void setHandlingOpinions(String handlingOpinions) {
        this.handlingOpinions = handlingOpinions;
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

    public Integer getKindid() {
        return kindid;
    }

    public void setKindid(Integer kindid) {
        this.kindid = kindid;
    }

    public String getOnsetDate() {
        return onsetDate;
    }

    public void setOnsetDate(String onsetDate) {
        this.onsetDate = onsetDate;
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

    public Integer getPatientId() {
        return patientId;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    public String getPhysicalCheck() {
        return physicalCheck;
    }

    public void setPhysicalCheck(String physicalCheck) {
        this.physicalCheck = physicalCheck;
    }

    public Integer getPrescriptType() {
        return prescriptType;
    }

    public void setPrescriptType(Integer prescriptType) {
        this.prescriptType = prescriptType;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTabu() {
        return tabu;
    }

    public void setTabu(String tabu) {
        this.tabu = tabu;
    }

    public String getTcmDiagnosis() {
        return tcmDiagnosis;
    }

    public void setTcmDiagnosis(String tcmDiagnosis) {
        this.tcmDiagnosis = tcmDiagnosis;
    }

    public String getTcmSyndromeName() {
        return tcmSyndromeName;
    }

    public void setTcmSyndromeName(String tcmSyndromeName) {
        this.tcmSyndromeName = tcmSyndromeName;
    }

    public String getWesternDiagnosis() {
        return westernDiagnosis;
    }

    public void setWesternDiagnosis(String westernDiagnosis) {
        this.westernDiagnosis = westernDiagnosis;
    }

    /**
     * The three String remark lists follow the same rule: each getter hands back the stored list
     * and each setter swaps the reference without copying.
     */
    public List<String> getDiagnoseRemark() {
        return diagnoseRemark;
    }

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

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * Returns 0 when setAge was never called.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Returns -1 until setSex is called.
     */
    public int getSex() {
        return sex;
    }

    /**
     * Accepts any int without a range check, including -1 itself.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getEattime() {
        return eattime;
    }

    public void setEattime(String eattime) {
        this.eattime = eattime;
    }

    /**
     * valiDays is held as text. Nothing here parses it, so callers that need a number must convert
     * it and handle text that does not parse.
     */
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

    public String getMedTypeName() {
        return medTypeName;
    }

    public void setMedTypeName(String medTypeName) {
        this.medTypeName = medTypeName;
    }

    public String getMedType() {
        return medType;
    }

    public void setMedType(String medType) {
        this.medType = medType;
    }

    /**
     * Returns null if never set, so it must be null-checked before unboxing.
     */
    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    /**
     * Same null rule as the other boxed ids.
     */
    public Integer getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(Integer purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    /**
     * A record of code, id and title used as the element type of diseaseCodeParamList. It is
     * static, so it holds no reference to an enclosing bean and can be created and serialized on
     * its own.
     */
    public static class DiseaseCodeParamListDTO implements Serializable {

        private String code;
        private Integer id;
        private String title;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Returns null until setId is called, because id is a boxed Integer.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One drug line in ecSavePrescriptPatentDrufInfoList. Several pairs sit side by side, an
     * Integer field and a String field with a matching name, such as packUnit and packUnitTitle,
     * or leastUnit and leastUnitTitle. Nothing here keeps a pair in step, so a caller that changes
     * one must update the other.
     */
    public static class EcSavePrescriptPatentDrufInfoListDTO implements Serializable {
        private Integer packUnit;//包装
        private Integer leastUnit;//最小单位
        private Integer administrationRouteId;
        private String batch;
        private Integer diagnosisAndFrequencyId;
        /**
         * dosageCounts and num are Strings while dosageUnit and unit are Integers. Quantities
         * therefore stay as text and are never parsed or checked inside this class.
         */
        private String dosageCounts;
        private Integer dosageUnit;
        /**
         * endTime and startTime are plain Strings, and no check here ensures that the start comes
         * before the end.
         */
        private String endTime;
        private Integer hospApprFlag;
        private Integer id;
        private String method;
        private String num;
        private String startTime;
        private Integer unit;
        /**
         * Null until set. The value is stored as given, so zero or negative day counts are not
         * rejected here.
         */
        private Integer useMedicationDay;
        private String useexplain;
        private String administrationRouteName;
        private String diagnosisAndFrequencyName;
        private String factory;
        private String drugSpec;
        private String packUnitTitle;
        private String drugDosageForm;
        private String drugMedicareName;
        private String leastUnitTitle;
        private String mednTypeCode;
        private String mednTypeName;
        private String rxItemTypeCode;
        private String rxItemTypeName;


        public Integer getAdministrationRouteId() {
            return administrationRouteId;
        }

        public void setAdministrationRouteId(Integer administrationRouteId) {
            this.administrationRouteId = administrationRouteId;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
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

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Returns null when never set. The setter accepts any Integer, null included, without
         * validation.
         */
        public Integer getHospApprFlag() {
            return hospApprFlag;
        }

        public void setHospApprFlag(Integer hospApprFlag) {
            this.hospApprFlag = hospApprFlag;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        /**
         * Returns the quantity exactly as stored, text or null, with no parsing or trimming.
         */
        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public Integer getUnit() {
            return unit;
        }

        public void setUnit(Integer unit) {
            this.unit = unit;
        }

        public Integer getUseMedicationDay() {
            return useMedicationDay;
        }

        public void setUseMedicationDay(Integer useMedicationDay) {
            this.useMedicationDay = useMedicationDay;
        }

        public String getUseexplain() {
            return useexplain;
        }

        public void setUseexplain(String useexplain) {
            this.useexplain = useexplain;
        }

        public String getAdministrationRouteName() {
            return administrationRouteName;
        }

        public void setAdministrationRouteName(String administrationRouteName) {
            this.administrationRouteName = administrationRouteName;
        }

        public String getDiagnosisAndFrequencyName() {
            return diagnosisAndFrequencyName;
        }

        public void setDiagnosisAndFrequencyName(String diagnosisAndFrequencyName) {
            this.diagnosisAndFrequencyName = diagnosisAndFrequencyName;
        }

        public String getFactory() {
            return factory;
        }

        public void setFactory(String factory) {
            this.factory = factory;
        }

        public String getDrugSpec() {
            return drugSpec;
        }

        public void setDrugSpec(String drugSpec) {
            this.drugSpec = drugSpec;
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

        public String getDrugMedicareName() {
            return drugMedicareName;
        }

        public void setDrugMedicareName(String drugMedicareName) {
            this.drugMedicareName = drugMedicareName;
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
         * Returns null if setPackUnit was never called. Callers reading packUnitTitle should not
         * assume the two were set together.
         */
        public Integer getPackUnit() {
            return packUnit;
        }

        public void setPackUnit(Integer packUnit) {
            this.packUnit = packUnit;
        }

        /**
         * Same as packUnit: null until set, and not kept in step with leastUnitTitle.
         */
        public Integer getLeastUnit() {
            return leastUnit;
        }

        public void setLeastUnit(Integer leastUnit) {
            this.leastUnit = leastUnit;
        }
    }
}

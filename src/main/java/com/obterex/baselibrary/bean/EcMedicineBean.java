/*
 * Holds the attributes of one medicine entry, such as codes, names, units, dosage and timing, as
 * plain values with no behavior of their own. Each private field is reached only through its own
 * getter and setter pair, and no method reads or combines more than one field, so the class keeps
 * no rule across fields. Setters store the given value unchanged, including null or empty, and
 * getters return the last stored value, or null before any set. No call order is required, and
 * instances share no state.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

/**
 * Implementing Serializable with no declared serialVersionUID means Java serialization derives the
 * version from the class shape, so adding, removing or retyping any field makes previously
 * serialized instances fail to deserialize.
 */
public class EcMedicineBean implements Serializable {
    /**
     * Wrapper types such as this Integer start as null rather than zero, so a caller can tell an
     * unset value from a stored 0.
     */
    private Integer id; //药品id
    private String batch; //批号
    private String drugCode; //药品编码
    private String drugDosageForm; //该药品剂型
    private String drugMedicareName; //该药品名称
    private String drugSpec; //该药品规格
    private String factory; //生产厂家
    private Integer kindId; //药品套餐ID
    /**
     * Each unit pairs an Integer with a separate title string, and nothing here ties a unit to its
     * title, so callers must set both together to keep them in step.
     */
    private Integer leastUnit; //最小单位
    private String leastUnitTitle; //最小单位title
    private String listType; //类别 ylbz:西药耗材 kj:扩号药 ylsz:诊疗项
    private String listTypeName;
    /**
     * Dates and times are kept as raw strings; no format is checked or parsed here, so any
     * comparison or date arithmetic is up to the caller.
     */
    private String outofdate; //过期时间
    private Integer packUnit; //包装单位
    private String packUnitTitle; //包装单位title
    private String useexplain; //用药说明
    private String startTime; //开始时间
    /**
     * The id and name fields for route and frequency are set independently, so one can be present
     * while the other is null.
     */
    private Integer administrationRouteId; //给药途径id
    private String administrationRouteName; //给药途径名称
    private Integer diagnosisAndFrequencyId; //频率类型
    private String diagnosisAndFrequencyName; //频率类型
    private Integer useMedicationDay; //用药天数
    /**
     * Dosage and quantity are free-text strings, not numbers, so no arithmetic or range check is
     * done on them here.
     */
    private String dosageCounts; //单次剂量/计量单位
    private String num; //数量/单位
    /**
     * These code and name pairs carry no constraints here; they are stored and returned exactly as
     * given.
     */
    private String mednTypeCode;
    private String mednTypeName;
    private String rxItemTypeCode;
    private String rxItemTypeName;

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getDrugCode() {
        return drugCode;
    }

    public void setDrugCode(String drugCode) {
        this.drugCode = drugCode;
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

    /**
     * Returns the boxed id, so unboxing it to an int when it was never set throws a
     * NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getKindId() {
        return kindId;
    }

    public void setKindId(Integer kindId) {
        this.kindId = kindId;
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

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getListTypeName() {
        return listTypeName;
    }

    public void setListTypeName(String listTypeName) {
        this.listTypeName = listTypeName;
    }

    public String getOutofdate() {
        return outofdate;
    }

    public void setOutofdate(String outofdate) {
        this.outofdate = outofdate;
    }

    public Integer getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(Integer packUnit) {
        this.packUnit = packUnit;
    }

    public String getPackUnitTitle() {
        return packUnitTitle;
    }

    public void setPackUnitTitle(String packUnitTitle) {
        this.packUnitTitle = packUnitTitle;
    }

    public String getUseexplain() {
        return useexplain;
    }

    public void setUseexplain(String useexplain) {
        this.useexplain = useexplain;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    public Integer getUseMedicationDay() {
        return useMedicationDay;
    }

    /**
     * Accepts null, zero or negative day counts alike, since no setter in this class validates its
     * argument.
     */
    public void setUseMedicationDay(Integer useMedicationDay) {
        this.useMedicationDay = useMedicationDay;
    }

    public String getDosageCounts() {
        return dosageCounts;
    }

    public void setDosageCounts(String dosageCounts) {
        this.dosageCounts = dosageCounts;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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

    /**
     * Each setter returns nothing and changes only its own field, so setting fields in any order
     * yields the same state.
     */
    public void setRxItemTypeName(String rxItemTypeName) {
        this.rxItemTypeName = rxItemTypeName;
    }

}

/*
 * Holds one purchasable drug record as a plain mutable bean. Every field is private and is reached
 * only through its getter and setter, with no validation, defaults or derived values, so whatever
 * a caller or deserializer sets comes back unchanged. All fields are reference types and start as
 * null until set. It implements Serializable, so a whole record can go through Java serialization,
 * which works here because every field is a String or an Integer.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class PurchaseBean implements Serializable {

    /**
     * Only id and amount are Integer. Every other field, including identifiers such as pharmacyid,
     * unitId and kindid, is a String, so comparing or converting them is left to callers.
     */
    private Integer id;
    private String title;
    private String pharmacyid;
    private String unit;
    private String unitId;
    private String factory;
    private String status;
    /**
     * amount is a boxed Integer that stays null until set, and unboxing it into an int, for
     * instance in arithmetic, throws NullPointerException when nothing was set.
     */
    private Integer amount;
    private String useexplain;
    /**
     * finaltotal is kept as text rather than a number, so any sum or price calculation must parse
     * it first and handle null or unparseable values itself.
     */
    private String finaltotal;
    private String py;
    private String specifications;
    /**
     * leastConversionUnit and leastConversionFactor are both Strings, and the bean performs no
     * unit conversion, so a caller that needs the factor as a number must parse it and cope with
     * null.
     */
    private String leastConversionUnit;
    private String leastConversionFactor;
    private String packageConversionUnitId;
    private String isYbLimit;
    private String ybLimitContent;
    private String kindid;
    private String kindName;
    private String isWithin;
    private String batch;
    private String drugDosageForm;

    public Integer getAmount() {
        return amount;
    }

    /**
     * Accepts null and any value, including zero or negative counts, because no range is enforced
     * here.
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getFinaltotal() {
        return finaltotal;
    }

    public void setFinaltotal(String finaltotal) {
        this.finaltotal = finaltotal;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIsWithin() {
        return isWithin;
    }

    public void setIsWithin(String isWithin) {
        this.isWithin = isWithin;
    }

    public String getIsYbLimit() {
        return isYbLimit;
    }

    public void setIsYbLimit(String isYbLimit) {
        this.isYbLimit = isYbLimit;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public String getKindid() {
        return kindid;
    }

    public void setKindid(String kindid) {
        this.kindid = kindid;
    }

    public String getLeastConversionFactor() {
        return leastConversionFactor;
    }

    public void setLeastConversionFactor(String leastConversionFactor) {
        this.leastConversionFactor = leastConversionFactor;
    }

    public String getLeastConversionUnit() {
        return leastConversionUnit;
    }

    public void setLeastConversionUnit(String leastConversionUnit) {
        this.leastConversionUnit = leastConversionUnit;
    }

    public String getPackageConversionUnitId() {
        return packageConversionUnitId;
    }

    public void setPackageConversionUnitId(String packageConversionUnitId) {
        this.packageConversionUnitId = packageConversionUnitId;
    }

    public String getPharmacyid() {
        return pharmacyid;
    }

    public void setPharmacyid(String pharmacyid) {
        this.pharmacyid = pharmacyid;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUseexplain() {
        return useexplain;
    }

    public void setUseexplain(String useexplain) {
        this.useexplain = useexplain;
    }

    public String getYbLimitContent() {
        return ybLimitContent;
    }

    public void setYbLimitContent(String ybLimitContent) {
        this.ybLimitContent = ybLimitContent;
    }

    public String getDrugDosageForm() {
        return drugDosageForm;
    }

    public void setDrugDosageForm(String drugDosageForm) {
        this.drugDosageForm = drugDosageForm;
    }
}

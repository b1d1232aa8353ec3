/*
 * Holds one medicine row with many plain getters and setters. It covers ids, title, units, a text
 * amount, a double total, counters and flags, route and frequency choices, and a list of
 * SameMedicineBean. The only logic is the static merge. It builds a new bean whose amount is the
 * decimal sum of two rows' amounts and whose unit comes from the first row. merge reads only unit
 * and amount, so every other field of its result keeps the Java default.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MedicineBean implements Serializable {

    private int id;
    /**
     * A separate field from id; merge copies neither, so both read 0 on a merged bean.
     */
    private int medicineid;
    private String title;
    private String unit;
    private int unitid;
    /**
     * Stored as text. merge parses it with BigDecimal, so a non-blank, non-numeric value makes
     * merge throw NumberFormatException when both sides are present.
     */
    private String amount;
    /**
     * A double, unlike amount; merge does not touch it, so a merged bean's finaltotal is 0.0.
     */
    private double finaltotal;
    private String factory;
    private String specifications;
    private int kindid;
    private int iswithin;
    private int issock;
    private int islack;
    /**
     * A String, independent of the int issock above; nothing in this class keeps the two in step.
     */
    private String isStock;
    private int stockCount;
    private int max;
    private int limitmin;
    private int mls;
    private int minmls;
    private int iscontrary;
    private int issame;
    private String otherids;
    private String sameids;
    /**
     * This and the other Integer fields below may be null, whereas int fields such as max and
     * limitmin read 0 when never set.
     */
    private Integer isYbLimit;
    private String ybLimitContent;
    private Integer hospApprFlag;
    private String decoction;
    private String useexplain;
    private String leastUnit;
    private String leastUnitId;
    private String packageConversionUnit;
    private String packageConversionUnitId;
    private Integer administrationRouteId;
    private String administrationRouteName;
    private Integer diagnosisAndFrequencyId;
    private String diagnosisAndFrequencyName;
    private String dosageCounts;
    private String usageCounts;
    private Integer useMedicationDay;
    /**
     * Starts null, and setSameMedicine stores the given list itself rather than a copy.
     */
    private List<SameMedicineBean> sameMedicine;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMedicineid() {
        return medicineid;
    }

    public void setMedicineid(int medicineid) {
        this.medicineid = medicineid;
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

    public int getUnitid() {
        return unitid;
    }

    public void setUnitid(int unitid) {
        this.unitid = unitid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public double getFinaltotal() {
        return finaltotal;
    }

    public void setFinaltotal(double finaltotal) {
        this.finaltotal = finaltotal;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public int getKindid() {
        return kindid;
    }

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public int getIswithin() {
        return iswithin;
    }

    public void setIswithin(int iswithin) {
        this.iswithin = iswithin;
    }

    public int getIssock() {
        return issock;
    }

    public void setIssock(int issock) {
        this.issock = issock;
    }

    public int getIslack() {
        return islack;
    }

    public void setIslack(int islack) {
        this.islack = islack;
    }

    public String getIsStock() {
        return isStock;
    }

    public void setIsStock(String isStock) {
        this.isStock = isStock;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getLimitmin() {
        return limitmin;
    }

    public void setLimitmin(int limitmin) {
        this.limitmin = limitmin;
    }

    public int getMls() {
        return mls;
    }

    public void setMls(int mls) {
        this.mls = mls;
    }

    public int getMinmls() {
        return minmls;
    }

    public void setMinmls(int minmls) {
        this.minmls = minmls;
    }

    public int getIscontrary() {
        return iscontrary;
    }

    public void setIscontrary(int iscontrary) {
        this.iscontrary = iscontrary;
    }

    public int getIssame() {
        return issame;
    }

    public void setIssame(int issame) {
        this.issame = issame;
    }

    public String getOtherids() {
        return otherids;
    }

    public void setOtherids(String otherids) {
        this.otherids = otherids;
    }

    public String getSameids() {
        return sameids;
    }

    public void setSameids(String sameids) {
        this.sameids = sameids;
    }

    public Integer getIsYbLimit() {
        return isYbLimit;
    }

    public void setIsYbLimit(Integer isYbLimit) {
        this.isYbLimit = isYbLimit;
    }

    public String getYbLimitContent() {
        return ybLimitContent;
    }

    public void setYbLimitContent(String ybLimitContent) {
        this.ybLimitContent = ybLimitContent;
    }

    public Integer getHospApprFlag() {
        return hospApprFlag;
    }

    public void setHospApprFlag(Integer hospApprFlag) {
        this.hospApprFlag = hospApprFlag;
    }

    public String getDecoction() {
        return decoction;
    }

    public void setDecoction(String decoction) {
        this.decoction = decoction;
    }

    public String getUseexplain() {
        return useexplain;
    }

    public void setUseexplain(String useexplain) {
        this.useexplain = useexplain;
    }

    public String getLeastUnit() {
        return leastUnit;
    }

    public void setLeastUnit(String leastUnit) {
        this.leastUnit = leastUnit;
    }

    public String getLeastUnitId() {
        return leastUnitId;
    }

    public void setLeastUnitId(String leastUnitId) {
        this.leastUnitId = leastUnitId;
    }

    public String getPackageConversionUnit() {
        return packageConversionUnit;
    }

    public void setPackageConversionUnit(String packageConversionUnit) {
        this.packageConversionUnit = packageConversionUnit;
    }

    public String getPackageConversionUnitId() {
        return packageConversionUnitId;
    }

    public void setPackageConversionUnitId(String packageConversionUnitId) {
        this.packageConversionUnitId = packageConversionUnitId;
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

    public String getDosageCounts() {
        return dosageCounts;
    }

    public void setDosageCounts(String dosageCounts) {
        this.dosageCounts = dosageCounts;
    }

    public String getUsageCounts() {
        return usageCounts;
    }

    public void setUsageCounts(String usageCounts) {
        this.usageCounts = usageCounts;
    }

    public Integer getUseMedicationDay() {
        return useMedicationDay;
    }

    public void setUseMedicationDay(Integer useMedicationDay) {
        this.useMedicationDay = useMedicationDay;
    }

    public List<SameMedicineBean> getSameMedicine() {
        return sameMedicine;
    }

    public void setSameMedicine(List<SameMedicineBean> sameMedicine) {
        this.sameMedicine = sameMedicine;
    }

    /**
     * Sums the amounts of two rows of the same unit into a new bean, leaving both rows untouched.
     * An empty or missing amount counts as nothing; if both are empty the result's amount stays empty.
     */
    public static MedicineBean merge(MedicineBean first, MedicineBean second) {
        // A fresh bean, so id, title, finaltotal and every other field stay at their defaults (0,
        // 0.0 or null); only unit and amount are filled in.
        MedicineBean merged = new MedicineBean();
        // The unit comes from first only; second's unit is neither compared nor copied, so merging
        // rows of different units yields a plain sum labelled with first's unit.
        merged.setUnit(first.getUnit());
        // An amount that is null, empty or whitespace-only counts as blank, because trim runs
        // before isEmpty. A null first or second bean throws NullPointerException here.
        boolean firstEmpty = first.getAmount() == null || first.getAmount().trim().isEmpty();
        boolean secondEmpty = second.getAmount() == null || second.getAmount().trim().isEmpty();
        if (firstEmpty && secondEmpty) {
            merged.setAmount("");
        } else if (firstEmpty) {
            // When one side is blank, the other side's trimmed text is copied without parsing. For
            // example, 2.50 stays 2.50, and a non-numeric value passes through without error.
            merged.setAmount(second.getAmount().trim());
        } else if (secondEmpty) {
            merged.setAmount(first.getAmount().trim());
        } else {
            // When both sides are present, each trimmed amount is parsed exactly as a BigDecimal,
            // so 0.1 plus 0.2 gives 0.3 with no binary rounding. Text that is not a decimal number
            // throws NumberFormatException.
            BigDecimal sum = new BigDecimal(first.getAmount().trim()).add(new BigDecimal(second.getAmount().trim()));
            // stripTrailingZeros drops surplus zeros, so 1.50 plus 2.5 gives 4.00 and becomes 4.
            // toPlainString avoids exponent form: 10 plus 10 strips to 2E+1 but prints as 20.
            merged.setAmount(sum.stripTrailingZeros().toPlainString());
        }
        // Every branch sets a non-null amount, so callers can call trim or isEmpty on the result
        // without a null check, though the amount may be empty.
        return merged;
    }
}

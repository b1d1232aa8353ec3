/*
 * Carries a prescription preview: patient details and history, status and payment flags, the imgs
 * string list and a list of drug lines, each line a DrugListDTO with its own name, quantity, unit
 * and usage fields. The outer bean and its static nested class are plain getter/setter holders
 * with no logic, so values pass through exactly as set. The two list fields start as empty
 * ArrayLists, so a freshly constructed preview can be iterated or appended to without a null check
 * until a setter replaces a list.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable data holder for a prescription preview; the nested DrugListDTO also implements
 * Serializable, so a preview whose drugList holds entries can be serialized.
 */
public class PurchasePreviewBean implements Serializable {

    /**
     * Patient history fields such as addComplaint, allergyHistory, geneticHistory, previousHistory
     * and presentHistory are free text with no length or format checks, and each is null until
     * set.
     */
    private String addComplaint;
    private String ageDescribe;
    private String allergyHistory;
    private String diagnosedDisease;
    private String geneticHistory;
    private Integer id;
    /**
     * isLiverKidney and isPregnancyPeriod are boxed Integers rather than booleans, so null means
     * not set and is distinct from any numeric value, and unboxing a null one throws
     * NullPointerException.
     */
    private Integer isLiverKidney;
    private Integer isPregnancyPeriod;
    /**
     * kindId is an Integer here, whereas PurchaseBean stores its kindid as a String, so copying
     * between the two beans needs an explicit conversion.
     */
    private Integer kindId;
    private String medicationMethodName;
    private Integer orderType;
    private String patientName;
    /**
     * patientSex is a String here while RemoteDiagnoseBean keeps patientSex as an Integer, so the
     * two are not interchangeable without conversion.
     */
    private String patientSex;
    private Integer prescriptStatus;
    private String previousHistory;
    private String useexplain;
    /**
     * Starts as an empty list rather than null, so getImgs returns a usable list on a new
     * instance, though setImgs can still replace it with null.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Starts empty like imgs. The list itself is an ArrayList, which is Serializable, so
     * serializing the preview carries every drug line along with it.
     */
    private List<DrugListDTO> drugList = new ArrayList<>();
    private Integer adviceId;
    private Integer patientId;
    private String patientPhone;
    private String patientCard;
    private String patientImName;
    private String duration; // 处方有效期
    private String shopRemark; // 处方留言
    /**
     * type and orderType are separate Integer fields, and this class enforces no link between
     * them.
     */
    private Integer type;
    private Integer isPay;  // 是否已支付
    private String shopName;
    private String presentHistory;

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

    public String getDiagnosedDisease() {
        return diagnosedDisease;
    }

    public void setDiagnosedDisease(String diagnosedDisease) {
        this.diagnosedDisease = diagnosedDisease;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing drug lines through the
     * returned list changes this preview directly.
     */
    public List<DrugListDTO> getDrugList() {
        return drugList;
    }

    /**
     * Stores the given reference as is, so passing null makes later getDrugList calls return null,
     * and later changes to the caller's list show up in this bean.
     */
    public void setDrugList(List<DrugListDTO> drugList) {
        this.drugList = drugList;
    }

    public String getGeneticHistory() {
        return geneticHistory;
    }

    public void setGeneticHistory(String geneticHistory) {
        this.geneticHistory = geneticHistory;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Like getDrugList, hands out the live list, so callers share it with the bean.
     */
    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Stores the caller's list reference without copying, and null is accepted.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public Integer getIsLiverKidney() {
        return isLiverKidney;
    }

    public void setIsLiverKidney(Integer isLiverKidney) {
        this.isLiverKidney = isLiverKidney;
    }

    public Integer getIsPregnancyPeriod() {
        return isPregnancyPeriod;
    }

    public void setIsPregnancyPeriod(Integer isPregnancyPeriod) {
        this.isPregnancyPeriod = isPregnancyPeriod;
    }

    public Integer getKindId() {
        return kindId;
    }

    public void setKindId(Integer kindId) {
        this.kindId = kindId;
    }

    public String getMedicationMethodName() {
        return medicationMethodName;
    }

    public void setMedicationMethodName(String medicationMethodName) {
        this.medicationMethodName = medicationMethodName;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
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

    public Integer getPrescriptStatus() {
        return prescriptStatus;
    }

    public void setPrescriptStatus(Integer prescriptStatus) {
        this.prescriptStatus = prescriptStatus;
    }

    public String getPreviousHistory() {
        return previousHistory;
    }

    public void setPreviousHistory(String previousHistory) {
        this.previousHistory = previousHistory;
    }

    public String getUseexplain() {
        return useexplain;
    }

    public void setUseexplain(String useexplain) {
        this.useexplain = useexplain;
    }

    public Integer getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(Integer adviceId) {
        this.adviceId = adviceId;
    }

    public Integer getPatientId() {
        return patientId;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    public String getPatientPhone() {
        return patientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public String getPatientCard() {
        return patientCard;
    }

    public void setPatientCard(String patientCard) {
        this.patientCard = patientCard;
    }

    public String getPatientImName() {
        return patientImName;
    }

    public void setPatientImName(String patientImName) {
        this.patientImName = patientImName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getShopRemark() {
        return shopRemark;
    }

    public void setShopRemark(String shopRemark) {
        this.shopRemark = shopRemark;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIsPay() {
        return isPay;
    }

    public void setIsPay(Integer isPay) {
        this.isPay = isPay;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
    }

    /**
     * One drug line of the preview; Serializable, like its outer class.
     */
    public static class DrugListDTO implements Serializable {

        private String administrationRoute;
        private String diagnosisAndFrequency;
        /**
         * dosageCounts is stored as text, not a number, so any dose arithmetic has to parse it and
         * cope with null.
         */
        private String dosageCounts;
        private String factory;
        private String leastUnit;
        /**
         * medicineId and num are boxed Integers and stay null until set, so code reading them as
         * int must handle the unset case first.
         */
        private Integer medicineId;
        private String medicineName;
        private Integer num;
        private String specifications;
        private String unit;
        /**
         * useMedicationDay is an Integer count held without any range check, so zero, negative or
         * null values pass through unchanged.
         */
        private Integer useMedicationDay;
        /**
         * Each drug line has its own useexplain, separate from the useexplain field on the
         * enclosing preview, and this class never keeps the two in step.
         */
        private String useexplain;

        public String getAdministrationRoute() {
            return administrationRoute;
        }

        public void setAdministrationRoute(String administrationRoute) {
            this.administrationRoute = administrationRoute;
        }

        public String getDiagnosisAndFrequency() {
            return diagnosisAndFrequency;
        }

        public void setDiagnosisAndFrequency(String diagnosisAndFrequency) {
            this.diagnosisAndFrequency = diagnosisAndFrequency;
        }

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

        public String getLeastUnit() {
            return leastUnit;
        }

        public void setLeastUnit(String leastUnit) {
            this.leastUnit = leastUnit;
        }

        public Integer getMedicineId() {
            return medicineId;
        }

        public void setMedicineId(Integer medicineId) {
            this.medicineId = medicineId;
        }

        public String getMedicineName() {
            return medicineName;
        }

        public void setMedicineName(String medicineName) {
            this.medicineName = medicineName;
        }

        public Integer getNum() {
            return num;
        }

        /**
         * Accepts any Integer, including null, zero or negative values, because the bean enforces
         * no quantity rule.
         */
        public void setNum(Integer num) {
            this.num = num;
        }

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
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
    }
}

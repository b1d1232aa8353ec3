/*
 * Carries one prescription order's detail: order identifiers and status, patient and pharmacy
 * information, diagnoses, and a list of drugs, each held as a nested DrugListDTO. The object is a
 * flat container of mutable fields, and each setter stores the given value as is. That includes
 * the drug list reference, so later changes to that list are seen through getDrugList. Serializing
 * an instance also serializes every drug entry, which is why the nested class is Serializable too.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class PurchasePresDetailBean implements Serializable {

    private String orderNo;
    /**
     * orderType, kindId and prescriptStatus are boxed Integers, so they stay null when never set,
     * unlike patientSex, which defaults to 0. Unboxing one of them to int while it is null throws
     * NullPointerException.
     */
    private Integer orderType;
    private Integer kindId;
    private Integer prescriptStatus;
    private String patientName;
    private int patientSex;
    private String ageDescribe;
    private String pharmacyName;
    private String tcmDiagnosis;
    private String tcmSyndromeName;
    private String westernDiagnosis;
    private String tabu;
    /**
     * Stays null until set, because no empty list is created here. Serialization succeeds only if
     * the list implementation and each of its elements are serializable.
     */
    private List<DrugListDTO> drugList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getKindId() {
        return kindId;
    }

    public void setKindId(Integer kindId) {
        this.kindId = kindId;
    }

    public Integer getPrescriptStatus() {
        return prescriptStatus;
    }

    public void setPrescriptStatus(Integer prescriptStatus) {
        this.prescriptStatus = prescriptStatus;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(int patientSex) {
        this.patientSex = patientSex;
    }

    public String getAgeDescribe() {
        return ageDescribe;
    }

    public void setAgeDescribe(String ageDescribe) {
        this.ageDescribe = ageDescribe;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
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

    public String getTabu() {
        return tabu;
    }

    public void setTabu(String tabu) {
        this.tabu = tabu;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through it change this
     * bean.
     */
    public List<DrugListDTO> getDrugList() {
        return drugList;
    }

    public void setDrugList(List<DrugListDTO> drugList) {
        this.drugList = drugList;
    }

    /**
     * Holds the values for a single drug in drugList and, like the outer class, only stores them.
     * It must be Serializable, because Java serialization of the outer bean walks into each list
     * element and fails with NotSerializableException on any element that is not.
     */
    public static class DrugListDTO implements Serializable {

        private String medicineName;
        private String factory;
        private String specifications;
        /**
         * num is a primitive int, so it reads 0 both when it is unset and when it was set to zero.
         * The other fields, dosageCounts included, are Strings and stay null until set.
         */
        private int num;
        private String unit;
        private String leastUnit;
        private String dosageCounts;
        private String administrationRoute;
        private String diagnosisAndFrequency;

        public String getMedicineName() {
            return medicineName;
        }

        public void setMedicineName(String medicineName) {
            this.medicineName = medicineName;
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

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getLeastUnit() {
            return leastUnit;
        }

        public void setLeastUnit(String leastUnit) {
            this.leastUnit = leastUnit;
        }

        public String getDosageCounts() {
            return dosageCounts;
        }

        public void setDosageCounts(String dosageCounts) {
            this.dosageCounts = dosageCounts;
        }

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
    }
}

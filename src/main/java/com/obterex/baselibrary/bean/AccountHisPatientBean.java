/*
 * Holds one record of a past visit: the hospital, department, time, kind and both diagnoses, all
 * as strings. It has getters only, so only reflection or deserialization fills it.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class AccountHisPatientBean implements Serializable {
    private String deptName;
    private String hospitalName;
    /**
     * A String here, unlike the Integer id of AccountBean.
     */
    private String id;
    private String tcmDiagnosis;
    private String treatmentTime;
    private String treatmentType;
    private String westernDiagnosis;

    public String getDeptName() {
        return deptName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getId() {
        return id;
    }

    public String getTcmDiagnosis() {
        return tcmDiagnosis;
    }

    public String getTreatmentTime() {
        return treatmentTime;
    }

    public String getTreatmentType() {
        return treatmentType;
    }

    public String getWesternDiagnosis() {
        return westernDiagnosis;
    }
}

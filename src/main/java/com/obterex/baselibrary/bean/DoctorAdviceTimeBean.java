/*
 * One time slot, from startTime to endTime, with a diagnosis count and an isDiagnosis flag. Every
 * field but id has a setter, so screens can edit a slot locally while its id stays as received.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class DoctorAdviceTimeBean implements Serializable {
    /**
     * A plain int: a missing value reads 0, and setDiagnosisCount stores any value, negatives
     * included.
     */
    private int diagnosisCount;
    private String endTime;
    private int id;
    private int isDiagnosis;
    private String startTime;

    public int getDiagnosisCount() {
        return diagnosisCount;
    }

    public void setDiagnosisCount(int diagnosisCount) {
        this.diagnosisCount = diagnosisCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public int getIsDiagnosis() {
        return isDiagnosis;
    }

    public void setIsDiagnosis(int isDiagnosis) {
        this.isDiagnosis = isDiagnosis;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}

/*
 * Models a report built from an advice: a hospital name, a nested patient-info block, several
 * free-text history fields, a list of image strings and a list of prescription summaries. The
 * nested types are themselves Serializable, so the whole report serializes as one object graph.
 * Both lists are held by reference and may be null until set.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class PreAdviceReportBean implements Serializable {

    private String hospitalName;
    /**
     * patientInfo is null until set, so getPatientInfo().getName() throws NullPointerException on
     * a report whose patient block was never filled.
     */
    private PatientInfoDTO patientInfo;
    private String content;
    /**
     * durationOfIllness, takeMedicine, previousHistory and presentHistory are all unstructured
     * strings; no parsing or length limit applies to them.
     */
    private String durationOfIllness;
    private String takeMedicine;
    private String previousHistory;
    private String presentHistory;
    /**
     * imgs is a List<String> here, while PatientInfoBean and NoticeBean keep imgs as a single
     * string.
     */
    private List<String> imgs;
    /**
     * Prescription summaries kept in the order given; the bean never sorts them or removes
     * duplicates.
     */
    private List<PrescriptInfosDTO> prescriptInfos;

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public PatientInfoDTO getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(PatientInfoDTO patientInfo) {
        this.patientInfo = patientInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDurationOfIllness() {
        return durationOfIllness;
    }

    public void setDurationOfIllness(String durationOfIllness) {
        this.durationOfIllness = durationOfIllness;
    }

    public String getTakeMedicine() {
        return takeMedicine;
    }

    public void setTakeMedicine(String takeMedicine) {
        this.takeMedicine = takeMedicine;
    }

    public String getPreviousHistory() {
        return previousHistory;
    }

    public void setPreviousHistory(String previousHistory) {
        this.previousHistory = previousHistory;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<PrescriptInfosDTO> getPrescriptInfos() {
        return prescriptInfos;
    }

    public void setPrescriptInfos(List<PrescriptInfosDTO> prescriptInfos) {
        this.prescriptInfos = prescriptInfos;
    }

    /**
     * Patient block of the report. sex is an int code and date is a string, and nothing here
     * validates or formats either one.
     */
    public static class PatientInfoDTO implements Serializable {

        private String name;
        private int sex;
        private String ageDescribe;
        /**
         * visitNo is a string, so any leading zeros in a visit number are kept as written.
         */
        private String visitNo;
        private String date;
        private String address;
        private String deptName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getAgeDescribe() {
            return ageDescribe;
        }

        public void setAgeDescribe(String ageDescribe) {
            this.ageDescribe = ageDescribe;
        }

        public String getVisitNo() {
            return visitNo;
        }

        public void setVisitNo(String visitNo) {
            this.visitNo = visitNo;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }
    }

    /**
     * One prescription line of the report. prescriptType is a String here, unlike the int
     * prescripttype fields in PharmBean, PresDetailBean and PatientDetailBean's prescription
     * summaries, so comparing them needs a conversion.
     */
    public static class PrescriptInfosDTO implements Serializable {

        private int id;
        /**
         * orderType is an int and defaults to 0 when absent.
         */
        private int orderType;
        private String prescriptType;
        /**
         * orderTime is kept as raw text, so ordering entries by time means parsing it first;
         * lexical order matches time order only when every value shares one fixed-width format.
         */
        private String orderTime;
        private String diagnosis;
        private String doctorAdvice;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getPrescriptType() {
            return prescriptType;
        }

        public void setPrescriptType(String prescriptType) {
            this.prescriptType = prescriptType;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public void setDiagnosis(String diagnosis) {
            this.diagnosis = diagnosis;
        }

        public String getDoctorAdvice() {
            return doctorAdvice;
        }

        public void setDoctorAdvice(String doctorAdvice) {
            this.doctorAdvice = doctorAdvice;
        }
    }
}

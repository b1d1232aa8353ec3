/*
 * Serializable wrapper around a list of ListBean records. Each record holds an int id and the
 * strings patientName, sex, ageDescribe, createTime, billingType, payStatus and total. It also
 * holds four lists of strings, and every field has a plain getter and setter.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class kaidanListBean implements Serializable {

    /**
     * null until setList is called; getList returns the stored list itself, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static and Serializable, so records can be built and serialized on their own and inside the
     * outer list.
     */
    public static class ListBean implements Serializable {

        /**
         * id is the only primitive field: it reads 0 until set, while every other field reads
         * null.
         */
        private int id;
        private String patientName;
        /**
         * sex, ageDescribe, billingType and payStatus are free strings; no set of allowed values
         * is enforced here.
         */
        private String sex;
        private String ageDescribe;
        private String createTime;
        private String billingType;
        private String payStatus;
        /**
         * total is text, so nothing here parses or rounds an amount; arithmetic on it needs the
         * caller to parse the string first.
         */
        private String total;
        /**
         * The three remark lists and items may be null as well as empty, and their getters return
         * the stored list, so a caller that adds to one changes this record.
         */
        private List<String> diagnoseRemark;
        private List<String> diseaseRemark;
        private List<String> dialecticalRemark;
        private List<String> items;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAgeDescribe() {
            return ageDescribe;
        }

        public void setAgeDescribe(String ageDescribe) {
            this.ageDescribe = ageDescribe;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getBillingType() {
            return billingType;
        }

        public void setBillingType(String billingType) {
            this.billingType = billingType;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<String> getDiagnoseRemark() {
            return diagnoseRemark;
        }

        public void setDiagnoseRemark(List<String> diagnoseRemark) {
            this.diagnoseRemark = diagnoseRemark;
        }

        public List<String> getDiseaseRemark() {
            return diseaseRemark;
        }

        public void setDiseaseRemark(List<String> diseaseRemark) {
            this.diseaseRemark = diseaseRemark;
        }

        public List<String> getDialecticalRemark() {
            return dialecticalRemark;
        }

        public void setDialecticalRemark(List<String> dialecticalRemark) {
            this.dialecticalRemark = dialecticalRemark;
        }

        public List<String> getItems() {
            return items;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }
    }
}

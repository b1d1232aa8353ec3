/*
 * Carries a list of template records. Each record combines header fields (id, title, type code,
 * creation time, hospital and pharmacy details, kind and service codes), numeric fields such as
 * counts and day and time numbers, free-text fields, two nullable status codes and a nested list
 * of MedicineBean entries. Both classes are Serializable and hold data only, with nothing computed
 * or checked. The outer list and the medicine list read null until their setters run.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class TemplateBean implements Serializable {

    /**
     * The setter keeps the caller's list and the getter returns that same object, so edits through
     * either change this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int id;
        private String title;
        private int typecode;
        private String createtime;
        /**
         * hospitalId is a String while pharmacyid and kindid are int, so joining these ids with
         * other records may need one side converted. The int ids read 0 when unset.
         */
        private String hospitalId;
        private int pharmacyid;
        /**
         * Names travel beside their ids, pharmacyname with pharmacyid and kindname with kindid,
         * and nothing here keeps each pair in step.
         */
        private String pharmacyname;
        private int pharmacyStatus;
        private int kindid;
        private String kindname;
        private int serverType;
        private int usetype;
        /**
         * countnum and countnum1 are separate ints with no relation enforced between them. Like
         * daynum and timenum, they read 0 when unset and are not range-checked, so negative or
         * zero values pass through.
         */
        private int countnum;
        private int countnum1;
        private int daynum;
        private int timenum;
        /**
         * eattime, tabu and remark are free-text strings, stored as received.
         */
        private String eattime;
        private String tabu;
        private String remark;
        /**
         * These two statuses are Integer, unlike the int codes above, so they read null when
         * absent, and unboxing them without a check throws NullPointerException.
         */
        private Integer templatestatus;
        private Integer templatekindstatus;
        /**
         * Serializing a ListBean also serializes every MedicineBean in this list. Java
         * serialization throws NotSerializableException for any element whose class is not
         * Serializable.
         */
        private List<MedicineBean> medicine;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTypecode() {
            return typecode;
        }

        public void setTypecode(int typecode) {
            this.typecode = typecode;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public int getPharmacyid() {
            return pharmacyid;
        }

        public void setPharmacyid(int pharmacyid) {
            this.pharmacyid = pharmacyid;
        }

        public String getPharmacyname() {
            return pharmacyname;
        }

        public void setPharmacyname(String pharmacyname) {
            this.pharmacyname = pharmacyname;
        }

        public int getPharmacyStatus() {
            return pharmacyStatus;
        }

        public void setPharmacyStatus(int pharmacyStatus) {
            this.pharmacyStatus = pharmacyStatus;
        }

        public int getKindid() {
            return kindid;
        }

        public void setKindid(int kindid) {
            this.kindid = kindid;
        }

        public String getKindname() {
            return kindname;
        }

        public void setKindname(String kindname) {
            this.kindname = kindname;
        }

        public int getServerType() {
            return serverType;
        }

        public void setServerType(int serverType) {
            this.serverType = serverType;
        }

        public int getUsetype() {
            return usetype;
        }

        public void setUsetype(int usetype) {
            this.usetype = usetype;
        }

        public int getCountnum() {
            return countnum;
        }

        public void setCountnum(int countnum) {
            this.countnum = countnum;
        }

        public int getCountnum1() {
            return countnum1;
        }

        public void setCountnum1(int countnum1) {
            this.countnum1 = countnum1;
        }

        public int getDaynum() {
            return daynum;
        }

        public void setDaynum(int daynum) {
            this.daynum = daynum;
        }

        public int getTimenum() {
            return timenum;
        }

        public void setTimenum(int timenum) {
            this.timenum = timenum;
        }

        public String getEattime() {
            return eattime;
        }

        public void setEattime(String eattime) {
            this.eattime = eattime;
        }

        public String getTabu() {
            return tabu;
        }

        public void setTabu(String tabu) {
            this.tabu = tabu;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Integer getTemplatestatus() {
            return templatestatus;
        }

        public void setTemplatestatus(Integer templatestatus) {
            this.templatestatus = templatestatus;
        }

        public Integer getTemplatekindstatus() {
            return templatekindstatus;
        }

        public void setTemplatekindstatus(Integer templatekindstatus) {
            this.templatekindstatus = templatekindstatus;
        }

        public List<MedicineBean> getMedicine() {
            return medicine;
        }

        public void setMedicine(List<MedicineBean> medicine) {
            this.medicine = medicine;
        }
    }
}

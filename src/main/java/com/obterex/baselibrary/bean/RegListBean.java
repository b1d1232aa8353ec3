/*
 * Carries a list of flat records, each holding identifiers, personal and hospital fields, an order
 * number, several time strings, integer codes and an amount. The classes have getters and setters
 * only, with no logic or validation. Both are Serializable, so the whole list can be passed as one
 * object. Nothing here is derived or converted, so every rule about these values lives in the code
 * that fills or reads them.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class RegListBean implements Serializable {

    /**
     * Null until setList is called. The setter keeps the caller's list and the getter returns that
     * same object, so edits through either side change this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * Identifiers mix types: id and patientid are int and read 0 when unset, while accountid,
         * adviceid and orderno are strings that read null. Matching records across them needs one
         * side converted.
         */
        private int id;
        private String accountid;
        private String adviceid;
        private int patientid;
        private String realname;
        /**
         * An int code with no mapping here; what each value means is decided wherever it is read.
         */
        private int sex;
        /**
         * age and ageDescribe are set separately, and nothing keeps the two in step.
         */
        private int age;
        private String ageDescribe;
        private String idcard;
        private String phone;
        private String hospitalname;
        private String orderno;
        /**
         * Times are kept as the raw strings received, with no parsing. Plain string comparison
         * only gives time order when every value uses one fixed-width format.
         */
        private String createtime;
        private String paytime;
        private String backtime;
        private String starttime;
        private String endtime;
        /**
         * These codes are int, so an unset value reads 0 and cannot be told apart from a real 0.
         */
        private int requesttype;
        private int isadvice;
        private int status;
        /**
         * A String, so arithmetic needs parsing first, and parsing throws on null or non-numeric
         * text.
         */
        private String realtotal;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getAdviceid() {
            return adviceid;
        }

        public void setAdviceid(String adviceid) {
            this.adviceid = adviceid;
        }

        public int getPatientid() {
            return patientid;
        }

        public void setPatientid(int patientid) {
            this.patientid = patientid;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAgeDescribe() {
            return ageDescribe;
        }

        public void setAgeDescribe(String ageDescribe) {
            this.ageDescribe = ageDescribe;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public void setHospitalname(String hospitalname) {
            this.hospitalname = hospitalname;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getBacktime() {
            return backtime;
        }

        public void setBacktime(String backtime) {
            this.backtime = backtime;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getRequesttype() {
            return requesttype;
        }

        public void setRequesttype(int requesttype) {
            this.requesttype = requesttype;
        }

        public int getIsadvice() {
            return isadvice;
        }

        public void setIsadvice(int isadvice) {
            this.isadvice = isadvice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRealtotal() {
            return realtotal;
        }

        public void setRealtotal(String realtotal) {
            this.realtotal = realtotal;
        }
    }
}

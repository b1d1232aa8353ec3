/*
 * Holds a list of summary rows, each row a serializable record of values about one prescription:
 * patient name, sex, age text, diagnosis, doctor names, kind, type codes, status and a total kept
 * as text. PresListBean only wraps the List of ListBean rows, and neither class computes anything.
 * Every getter returns exactly what the matching setter last stored, or the Java default when
 * nothing was set. Both types implement Serializable and ListBean is a static nested class, so an
 * instance can be written with Java serialization without pulling in an outer object, as long as
 * the stored List implementation is itself serializable.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class PresListBean implements Serializable {

    /**
     * Has no initializer, so getList returns null until setList is called; callers iterating over
     * it must check for null first, unlike the pre-filled lists in PrescribeBean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes made to that list
     * through the caller's reference show up here as well.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so each row carries no hidden reference to an enclosing PresListBean and can be
     * built or serialized on its own.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String advPrescriptOrderId;
        private String realname;
        /**
         * The int fields sex, prescripttype, typecode, serverType and status read 0 when nothing
         * set them, so a stored 0 cannot be told apart from a missing value.
         */
        private int sex;
        private String ageDescribe;
        private String createtime;
        private String diagnose;
        private String diagnoseRemarks;
        private String doctorName;
        private String doctorAssistantName;
        /**
         * Held as a String here, while PrescribeBean keeps a field of the same name as an Integer,
         * so moving the value between the two needs a conversion.
         */
        private String doctorAssistantActionStatus;
        private String kindname;
        private int prescripttype;
        private int typecode;
        private int serverType;
        private int status;
        /**
         * purchaseType and siPayType are Integer and stay null when unset; assigning either to an
         * int without a null check throws NullPointerException.
         */
        private Integer purchaseType;
        private Integer siPayType;
        /**
         * The total is kept as text, so any arithmetic on it requires parsing first, and a
         * non-numeric value passes through this class unchanged.
         */
        private String realtotal;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAdvPrescriptOrderId() {
            return advPrescriptOrderId;
        }

        public void setAdvPrescriptOrderId(String advPrescriptOrderId) {
            this.advPrescriptOrderId = advPrescriptOrderId;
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

        public String getAgeDescribe() {
            return ageDescribe;
        }

        public void setAgeDescribe(String ageDescribe) {
            this.ageDescribe = ageDescribe;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getDiagnose() {
            return diagnose;
        }

        public void setDiagnose(String diagnose) {
            this.diagnose = diagnose;
        }

        public String getDiagnoseRemarks() {
            return diagnoseRemarks;
        }

        public void setDiagnoseRemarks(String diagnoseRemarks) {
            this.diagnoseRemarks = diagnoseRemarks;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDoctorAssistantName() {
            return doctorAssistantName;
        }

        public void setDoctorAssistantName(String doctorAssistantName) {
            this.doctorAssistantName = doctorAssistantName;
        }

        public String getDoctorAssistantActionStatus() {
            return doctorAssistantActionStatus;
        }

        public void setDoctorAssistantActionStatus(String doctorAssistantActionStatus) {
            this.doctorAssistantActionStatus = doctorAssistantActionStatus;
        }

        public String getKindname() {
            return kindname;
        }

        public void setKindname(String kindname) {
            this.kindname = kindname;
        }

        public int getPrescripttype() {
            return prescripttype;
        }

        public void setPrescripttype(int prescripttype) {
            this.prescripttype = prescripttype;
        }

        public int getTypecode() {
            return typecode;
        }

        public void setTypecode(int typecode) {
            this.typecode = typecode;
        }

        public int getServerType() {
            return serverType;
        }

        public void setServerType(int serverType) {
            this.serverType = serverType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Integer getPurchaseType() {
            return purchaseType;
        }

        public void setPurchaseType(Integer purchaseType) {
            this.purchaseType = purchaseType;
        }

        public Integer getSiPayType() {
            return siPayType;
        }

        public void setSiPayType(Integer siPayType) {
            this.siPayType = siPayType;
        }

        public String getRealtotal() {
            return realtotal;
        }

        public void setRealtotal(String realtotal) {
            this.realtotal = realtotal;
        }
    }
}

/*
 * Wraps a list of inquiry rows, each with patient, order, time and status data; both classes have
 * only getters, so rows are read-only after deserialization. getList returns null until the field
 * is filled.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class InquiryListBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String ageDescribe;
        /**
         * createtime, endtime and finishtime are Strings; order them by parsing, since string
         * order matches time order only for one fixed format.
         */
        private String createtime;
        private String endtime;
        private String finishtime;
        private String id;
        private String orderno;
        /**
         * An int, while the row id is a String, so comparing the two needs a conversion.
         */
        private int patientid;
        private String patientname;
        private int sex;
        /**
         * status, total and typecode are plain ints that read 0 when absent.
         */
        private int status;
        private int total;
        private int typecode;

        public String getAgeDescribe() {
            return ageDescribe;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getFinishtime() {
            return finishtime;
        }

        public String getId() {
            return id;
        }

        public String getOrderno() {
            return orderno;
        }

        public int getPatientid() {
            return patientid;
        }

        public String getPatientname() {
            return patientname;
        }

        public int getSex() {
            return sex;
        }

        public int getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }

        public int getTypecode() {
            return typecode;
        }
    }
}

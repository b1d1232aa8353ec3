/*
 * Carries a page of consultation orders: ConsultationOrderBean wraps a list of ListDTO rows, each
 * holding patient, hospital, expert, time and status data for one order. Both classes have only
 * getters, so their fields are filled only by deserialization or reflection and stay read-only to
 * the rest of the code.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ConsultationOrderBean implements Serializable {
    /**
     * No initializer, so getList returns null until the field is filled; check it before
     * iterating.
     */
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO implements Serializable {
        private String endTime;
        private int executionStatus;
        private String expertName;
        private int hospitalId;
        private String hospitalName;
        private int id;
        private String idCard;
        private String orderNo;
        private String orderType;
        private int patientAge;
        private String patientName;
        private int patientSex;
        /**
         * payTime, regDate, startTime and endTime are Strings; to order or compare them, parse
         * first, since string order matches time order only for one fixed format.
         */
        private String payTime;
        private String regDate;
        private String startTime;
        /**
         * status and executionStatus are separate int codes; an absent value reads 0, which cannot
         * be told apart from a 0 that was sent.
         */
        private int status;
        /**
         * The only boxed number in the row: it reads null when absent, and unboxing it into an int
         * throws NullPointerException.
         */
        private Integer total;

        public String getEndTime() {
            return endTime;
        }

        public int getExecutionStatus() {
            return executionStatus;
        }

        public String getExpertName() {
            return expertName;
        }

        public int getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public int getId() {
            return id;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public int getPatientAge() {
            return patientAge;
        }

        public String getPatientName() {
            return patientName;
        }

        public int getPatientSex() {
            return patientSex;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public Integer getTotal() {
            return total;
        }
    }
}

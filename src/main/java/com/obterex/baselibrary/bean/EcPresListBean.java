/*
 * Wraps a list of prescription rows, each with patient data, creation time, status and disease
 * texts; getList returns null until the field is filled.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class EcPresListBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String ageDescribe;
        private String createTime;
        private String id;
        private String patientName;
        /**
         * Kept as a String, unlike the int sex fields in InquiryListBean.ListBean and ContactBean,
         * so code shared between these rows cannot read sex one way.
         */
        private String patientSex;
        /**
         * An int, so an absent status reads 0.
         */
        private int status;
        private String tcmDisease;
        private String tcmSyndrome;
        /**
         * tcmDisease, tcmSyndrome and wesDisease are separate Strings, and any of them may be null
         * when absent, so joining them for display needs a null check on each.
         */
        private String wesDisease;

        public String getAgeDescribe() {
            return ageDescribe;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getPatientSex() {
            return patientSex;
        }

        public int getStatus() {
            return status;
        }

        public String getTcmDisease() {
            return tcmDisease;
        }

        public String getTcmSyndrome() {
            return tcmSyndrome;
        }

        public String getWesDisease() {
            return wesDisease;
        }
    }
}

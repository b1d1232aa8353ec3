/*
 * Carries a schedule grid as a list of lists of AskListBean slots, each giving a time range,
 * place, title, day labels and an edit flag as strings. Only addressid, starttime and endtime have
 * setters, so those are the three slot fields client code can change after the slot is built.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class CalendarBan implements Serializable {
    /**
     * getAskList() returns this reference itself, not a copy, so edits to the outer or inner lists
     * through it change this object.
     */
    private List<List<AskListBean>> askList;

    public List<List<AskListBean>> getAskList() {
        return askList;
    }

    public static class AskListBean implements Serializable {
        private String addressid;
        private String askid;
        private String endtime;
        private String hospitalname;
        /**
         * isEdit is a String, not a boolean, so callers compare its text rather than test it as a
         * truth value.
         */
        private String isEdit;
        private String nowDate;
        private String starttime;
        private String timetype;
        private String title;
        private String weekDay;

        public String getAddressid() {
            return addressid;
        }

        public void setAddressid(String addressid) {
            this.addressid = addressid;
        }

        public String getAskid() {
            return askid;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public String getIsEdit() {
            return isEdit;
        }

        public String getNowDate() {
            return nowDate;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getTimetype() {
            return timetype;
        }

        public String getTitle() {
            return title;
        }

        public String getWeekDay() {
            return weekDay;
        }
    }
}

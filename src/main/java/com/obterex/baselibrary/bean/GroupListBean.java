/*
 * Holds a list of groups, each with its own count and name, plus a top-level count, all as plain
 * Serializable data with getters and setters. The top-level fansNumber is not derived from the
 * list, so it can differ from the size of fansList or from the sum of the groups' counts.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class GroupListBean implements Serializable {

    private Integer fansNumber;
    private List<FansListDTO> fansList;

    /**
     * fansList starts as null, not empty, so check for null before iterating if no setter has run.
     */
    public List<FansListDTO> getFansList() {
        return fansList;
    }

    public void setFansList(List<FansListDTO> fansList) {
        this.fansList = fansList;
    }

    public Integer getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(Integer fansNumber) {
        this.fansNumber = fansNumber;
    }

    public static class FansListDTO implements Serializable {

        private Integer doctorId;
        private Integer fansNumber;
        private String groupName;
        private Integer id;
        private String remark;
        private String fansName;

        public Integer getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(Integer doctorId) {
            this.doctorId = doctorId;
        }

        /**
         * This per-group count is kept apart from the outer fansNumber; updating one leaves the
         * other as it was.
         */
        public Integer getFansNumber() {
            return fansNumber;
        }

        public void setFansNumber(Integer fansNumber) {
            this.fansNumber = fansNumber;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getFansName() {
            return fansName;
        }

        public void setFansName(String fansName) {
            this.fansName = fansName;
        }
    }
}

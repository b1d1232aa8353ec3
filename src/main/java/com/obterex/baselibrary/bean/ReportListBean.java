/*
 * Carries a list of report entries, each with an int id and type plus a name and a time as
 * strings. The list reads null until setList runs, and both classes are Serializable.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ReportListBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int id;
        /**
         * type is an int code with no mapping here, so an unset value reads 0.
         */
        private int type;
        private String reportName;
        /**
         * Stored as the raw string received, with no parsing.
         */
        private String reportTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getReportName() {
            return reportName;
        }

        public void setReportName(String reportName) {
            this.reportName = reportName;
        }

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }
    }
}

/*
 * Holds a list of flow entries, each with a remark, a creation time kept as text and a double
 * total. The list reference itself is stored and returned, so a caller's edits to it show through
 * the bean.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class MoneyFlowWaterBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String remark;
        private String createtime;
        /**
         * A double, so decimal amounts are held only approximately in binary: 0.1 + 0.2 yields
         * 0.30000000000000004, which means values should be rounded before display or comparison.
         */
        private double total;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }
    }
}

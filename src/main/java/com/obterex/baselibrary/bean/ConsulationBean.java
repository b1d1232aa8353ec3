/*
 * A titled list of ListDTO forms plus a count. Each form carries an id, title, notes and an
 * optional defaultLabel, and a select flag that is its only settable field.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ConsulationBean implements Serializable {
    /**
     * count is stored as given and never derived from list, so it can differ from list.size().
     */
    private int count;
    private List<ConsulationBean.ListDTO> list;
    private String title;

    public int getCount() {
        return count;
    }

    public List<ConsulationBean.ListDTO> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public static class ListDTO implements Serializable {
        /**
         * An Integer, so a form without a label reads null, and unboxing that into an int throws
         * NullPointerException.
         */
        private Integer defaultLabel; //163-166: audience label of the form
        private int id;
        private String notes;
        private String title;
        private boolean select;

        public Integer getDefaultLabel() {
            return defaultLabel;
        }

        public int getId() {
            return id;
        }

        public String getNotes() {
            return notes;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

/*
 * Holds an id, an integer issendstate and a list of entries, each with an int id and title,
 * keycode, notes and remark strings. Both classes are Serializable. The list is not created here,
 * so it reads null until setStatelist runs, and callers must check it before iterating.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class StateInfoBean implements Serializable {

    private int id;
    /**
     * An int, so an unset value reads 0; no meaning is assigned to its values here.
     */
    private int issendstate;
    private List<StatelistBean> statelist;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIssendstate() {
        return issendstate;
    }

    public void setIssendstate(int issendstate) {
        this.issendstate = issendstate;
    }

    public List<StatelistBean> getStatelist() {
        return statelist;
    }

    public void setStatelist(List<StatelistBean> statelist) {
        this.statelist = statelist;
    }

    public static class StatelistBean implements Serializable {

        private int id;
        private String title;
        /**
         * keycode is a String with no format check, so lookups by it match exact text only.
         */
        private String keycode;
        private String notes;
        private String remark;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKeycode() {
            return keycode;
        }

        public void setKeycode(String keycode) {
            this.keycode = keycode;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}

/*
 * Read-only titled group with an id that holds phrases; each PhrasesBean has its own id and title
 * plus an int delflag that reads 0 when absent.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class CommonManageBean implements Serializable {
    private int id;
    private List<PhrasesBean> phrases;
    private String title;

    public int getId() {
        return id;
    }

    public List<PhrasesBean> getPhrases() {
        // Returns the list itself, not a copy, so edits made by callers change this bean.
        return phrases;
    }

    public String getTitle() {
        return title;
    }

    public static class PhrasesBean implements Serializable {
        private int delflag;
        private int id;
        private String title;

        public int getDelflag() {
            return delflag;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}

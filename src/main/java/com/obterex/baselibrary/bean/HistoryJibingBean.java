/*
 * Wraps a list of entries, each holding one disease name; getList returns null until the field is
 * filled.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryJibingBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String diseaseName;

        public String getDiseaseName() {
            return diseaseName;
        }
    }
}

package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a list of tags, each with an id, a title and a select flag that a picker toggles; the list
 * is null until filled.
 */
public class EvaluateTitleBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String tag_id;
        private String title;
        /**
         * The only changeable field, so selection lives on each tag; collecting the chosen ones
         * means walking the list and keeping those where isSelect is true.
         */
        private boolean select;

        public String getTag_id() {
            return tag_id;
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

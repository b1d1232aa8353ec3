/*
 * Serializable wrapper around a list of ListBean entries, each just a title and a content string,
 * with plain getters and setters.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class WebKeycodeBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static and Serializable, so each entry can be serialized inside the outer list without an
     * enclosing instance.
     */
    public static class ListBean implements Serializable {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

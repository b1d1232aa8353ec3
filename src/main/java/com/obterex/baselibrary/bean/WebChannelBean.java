/*
 * Serializable wrapper for a tree of ListBeanX entries: each entry holds title, titlepic, remark,
 * keycode and linkurl strings plus its own list of child entries.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class WebChannelBean implements Serializable {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * Each entry's list holds children of the same type, so the tree can be any depth; a leaf's
     * list is null unless set, so code walking the tree must allow for that.
     */
    public static class ListBeanX implements Serializable {

        private String title;
        private String titlepic;
        private String remark;
        private String keycode;
        private String linkurl;
        /**
         * Java serialization writes an entry together with all of its descendants.
         */
        private List<ListBeanX> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitlepic() {
            return titlepic;
        }

        public void setTitlepic(String titlepic) {
            this.titlepic = titlepic;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getKeycode() {
            return keycode;
        }

        public void setKeycode(String keycode) {
            this.keycode = keycode;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }
    }
}

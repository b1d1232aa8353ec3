/*
 * Serializable wrapper around a list of ListBean entries, each carrying id, title, titlepic,
 * createtime, ordernum and content as strings.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class WebArticleBean implements Serializable {

    /**
     * list stays null until setList is called; getList returns this same list object, so changes
     * made through it change the bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so entries exist without an enclosing WebArticleBean, and Serializable because Java
     * serialization of the outer list needs every element to be.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String title;
        private String titlepic;
        private String createtime;
        /**
         * ordernum and createtime are kept as text; nothing here parses them into numbers or
         * dates.
         */
        private String ordernum;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

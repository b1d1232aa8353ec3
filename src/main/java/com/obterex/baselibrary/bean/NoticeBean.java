/*
 * Holds a list of notices, each with an int id, text content, an imgs string and a creation time
 * string. The outer list is stored and returned by reference and stays null until it is set.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int id;
        private String content;
        /**
         * imgs is a single string rather than a list, and this class does not split it into
         * separate images.
         */
        private String imgs;
        private String createtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}

/*
 * Holds a two-level grouping: a titled root with a list of titled ListBeanX groups, each holding a
 * list of ListBean entries with an id and a title. ListBean is nested in RegionListBean, not in
 * ListBeanX, though only ListBeanX refers to it. Neither list is created here, so each reads null
 * until its setter runs.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class RegionListBean implements Serializable {

    private String title;
    private List<ListBeanX> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public static class ListBeanX implements Serializable {

        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * id is an int, so an entry without one reads 0.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String title;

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
    }
}

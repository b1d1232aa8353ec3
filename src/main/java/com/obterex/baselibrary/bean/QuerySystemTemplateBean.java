/*
 * Holds the values id, type, page, size and keyword. The ints default to 0 and keyword to null. No
 * range check is made here, so any paging limits rest with whoever sets or reads them.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class QuerySystemTemplateBean implements Serializable {

    private int id;
    private int type;
    private int page;
    private int size;
    private String keyword;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

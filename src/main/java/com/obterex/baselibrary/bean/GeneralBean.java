package com.obterex.baselibrary.bean;

import java.io.Serializable;

/**
 * A generic id, title and select triple with setters for all, fit for building selectable lists by
 * hand.
 */
public class GeneralBean implements Serializable {
    private int id;
    private String title;
    private boolean select;

    public GeneralBean() {
    }

    /**
     * Leaves id at 0, so entries made this way all share id 0 until setId; tell them apart by
     * title or position.
     */
    public GeneralBean(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

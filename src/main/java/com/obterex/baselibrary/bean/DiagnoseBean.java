package com.obterex.baselibrary.bean;

import java.io.Serializable;

/**
 * One diagnosis entry, id and title, with a select flag that a picking list can set; every field
 * has a setter, so screens may build these by hand.
 */
public class DiagnoseBean implements Serializable {
    /**
     * Boxed, so a bean made with the default constructor has a null id until setId is called.
     */
    private Integer id;
    private String title;
    private boolean select;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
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

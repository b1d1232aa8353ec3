/*
 * Pairs a selected flag with an int color. Both are set through the constructor and can be changed
 * later, and the color is stored exactly as passed, with no range check.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class PatternBean implements Serializable {

    private boolean select;
    private int color;

    public PatternBean(boolean select, int color) {
        this.select = select;
        this.color = color;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}

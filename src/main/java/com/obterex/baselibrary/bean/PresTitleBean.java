/*
 * Carries a single serializable int count, which reads 0 when never set.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class PresTitleBean implements Serializable {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

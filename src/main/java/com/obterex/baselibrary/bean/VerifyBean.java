/*
 * Serializable holder of an int isupdate and a long endtime, each with a plain getter and setter;
 * both read zero until set.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class VerifyBean implements Serializable {

    private int isupdate;
    private long endtime;

    public int getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }
}

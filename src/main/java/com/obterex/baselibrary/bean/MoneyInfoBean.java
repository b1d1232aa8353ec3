/*
 * Carries several balance figures as doubles, together with a creation time and a paypwd string,
 * through plain accessors that check nothing and compute nothing; the class does not enforce any
 * relation between the figures.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class MoneyInfoBean implements Serializable {

    /**
     * Unset doubles read as 0.0, so a missing figure looks the same as a real zero balance.
     */
    private double total;
    private double freetotal;
    private double freezetotal;
    private double freezetotalhis;
    private String createtime;
    /**
     * paypwd is an ordinary non-transient field, so it is included in every serialized copy of
     * this object.
     */
    private String paypwd;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getFreetotal() {
        return freetotal;
    }

    public void setFreetotal(double freetotal) {
        this.freetotal = freetotal;
    }

    public double getFreezetotal() {
        return freezetotal;
    }

    public void setFreezetotal(double freezetotal) {
        this.freezetotal = freezetotal;
    }

    public double getFreezetotalhis() {
        return freezetotalhis;
    }

    public void setFreezetotalhis(double freezetotalhis) {
        this.freezetotalhis = freezetotalhis;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }
}

/*
 * Holds one realTotal string, which this class can read but never assigns.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class KaidanPriceBean implements Serializable {
    private String realTotal;

    public String getRealTotal() {
        return realTotal;
    }
}

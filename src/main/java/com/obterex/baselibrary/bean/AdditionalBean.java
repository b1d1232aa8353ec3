/*
 * Holds one extra named value. Only value and id can be set, and id has no getter.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class AdditionalBean implements Serializable {
    private String identification;
    private String name;
    private String sysdicid;
    private String value;
    /**
     * Write-only: it is set through setId but never read back through this class.
     */
    private int id;

    public String getIdentification() {
        return identification;
    }

    public String getName() {
        return name;
    }

    public String getSysdicid() {
        return sysdicid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setId(int id) {
        this.id = id;
    }
}

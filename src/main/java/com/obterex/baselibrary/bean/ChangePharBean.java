/*
 * Bundles a list of MedicineBean items with pharmacy, kind, service type and template status
 * values. It exposes only setters, so callers fill it and no code here reads it back.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class ChangePharBean implements Serializable {
    private int kindid;
    private List<MedicineBean> list;
    /**
     * operatorType and the two template statuses are Integer, so if left unset they stay null,
     * which a consumer can tell apart from the int fields that default to 0.
     */
    private Integer operatorType;
    private int pharmacyid;
    private int serverType;
    private Integer templatekindstatus;
    private Integer templatestatus;

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public void setList(List<MedicineBean> list) {
        this.list = list;
    }

    public void setOperatorType(Integer operatorType) {
        this.operatorType = operatorType;
    }

    public void setPharmacyid(int pharmacyid) {
        this.pharmacyid = pharmacyid;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setTemplatekindstatus(Integer templatekindstatus) {
        this.templatekindstatus = templatekindstatus;
    }

    public void setTemplatestatus(Integer templatestatus) {
        this.templatestatus = templatestatus;
    }
}

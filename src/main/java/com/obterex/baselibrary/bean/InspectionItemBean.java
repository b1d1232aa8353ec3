/*
 * Carries four query values (hospital, inspection type, item and keyword) that callers set one at
 * a time. No getters are declared, so the values can be read back only through reflection or
 * serialization.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class InspectionItemBean implements Serializable {
    private Integer hospitalId;
    private String inspectionType;
    private String itemId;
    private String keyword;

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setInspectionType(String inspectionType) {
        this.inspectionType = inspectionType;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

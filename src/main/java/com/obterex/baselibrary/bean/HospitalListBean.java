/*
 * One hospital with id, title and address, all Strings and read-only after deserialization.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class HospitalListBean implements Serializable {
    private String id;
    private String title;
    private String address;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }
}

package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class HospitalListBean implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

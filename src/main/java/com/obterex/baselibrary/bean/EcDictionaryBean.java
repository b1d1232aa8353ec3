package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class EcDictionaryBean implements Serializable {
    private String keycode;
    private String title;

    public String getKeycode() {
        return keycode;
    }

    public String getTitle() {
        return title;
    }
}

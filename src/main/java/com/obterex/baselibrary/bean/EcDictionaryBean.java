/*
 * One dictionary entry with id, keycode and title; the id is boxed, so it reads null when absent.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class EcDictionaryBean implements Serializable {
    private Integer id;
    private String keycode;
    private String title;

    public Integer getId() {
        return id;
    }

    public String getKeycode() {
        return keycode;
    }

    public String getTitle() {
        return title;
    }
}

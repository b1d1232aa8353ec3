/*
 * Serializable holder of three strings, so a month choice can be put in a Bundle or an intent
 * extra. The constructor sets all three, and each one can be replaced later.
 */
package com.obterex.life.homepage;

import java.io.Serializable;

/**
 * One choice of the month selector: title is the month label shown on the screen, describe the
 * row text ("本月"/"次月"), value the month offset sent to the server.
 */
public class SelectDateBean implements Serializable {

    private String title;
    private String describe;
    /**
     * Kept as text, so a numeric month offset is stored as its string form.
     */
    private String value;

    public SelectDateBean(String title, String describe, String value) {
        this.title = title;
        this.describe = describe;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

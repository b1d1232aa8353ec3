/*
 * Holds five string values (id, title, diagnose, date and ageDescribe) in a Serializable holder
 * with plain accessors and no checks. Each value reads null until its setter runs.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class SavePresBean implements Serializable {

    private String id;
    private String title;
    private String diagnose;
    /**
     * date is the raw string received; nothing here parses it or checks its format.
     */
    private String date;
    private String ageDescribe;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(String diagnose) {
        this.diagnose = diagnose;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAgeDescribe() {
        return ageDescribe;
    }

    public void setAgeDescribe(String ageDescribe) {
        this.ageDescribe = ageDescribe;
    }
}

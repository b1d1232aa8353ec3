/*
 * Holds one flat record of id, title, status, date, name and content, with plain getters and
 * setters and no checks.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class RemoteOrderProcessBean implements Serializable {

    private int id;
    private String title;
    /**
     * An int, so an unset status reads 0, the same as a real 0.
     */
    private int status;
    /**
     * Kept as the raw string received; nothing here parses it or checks its format.
     */
    private String date;
    private String name;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

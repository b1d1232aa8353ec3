/*
 * Read-only holder for a check name, diagnosis, id, item name, time and url. It has no setters or
 * constructor, so its fields change only through reflection or deserialization, and id reads 0
 * when absent.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class KaidanResultBean implements Serializable {
    private String checkName;
    private String diagnose;
    private int id;
    private String itemName;
    private String time;
    private String url;

    public String getCheckName() {
        return checkName;
    }

    public String getDiagnose() {
        return diagnose;
    }

    public int getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}

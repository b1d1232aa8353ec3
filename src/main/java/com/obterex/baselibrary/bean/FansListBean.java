/*
 * One follower row with id, creation time, image and username, plus a select flag for picking.
 * Only id and select have setters, so screens can change these while the other fields stay as
 * received.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class FansListBean implements Serializable {
    private String id;
    private String createtime;
    private String img;
    private String username;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getImg() {
        return img;
    }

    public String getUsername() {
        return username;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

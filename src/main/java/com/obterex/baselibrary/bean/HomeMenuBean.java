/*
 * One home menu item: title, drawable id, badge status and action tag, all set once by the only
 * constructor. No setters exist, so changing a badge means building a new item.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class HomeMenuBean implements Serializable {
    private int image; //drawable resource id
    private int status; //red-dot flag shown on the menu item
    private int tag; //menu action code
    private String title;

    /**
     * Argument order differs from field order: title, image, status, tag. Swapping the three int
     * arguments still compiles.
     */
    public HomeMenuBean(String title, int image, int status, int tag) {
        this.title = title;
        this.image = image;
        this.status = status;
        this.tag = tag;
    }

    public int getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}

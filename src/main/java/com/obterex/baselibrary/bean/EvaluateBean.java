package com.obterex.baselibrary.bean;

import java.io.Serializable;

/**
 * One evaluation: content, reviewer name and image, time, a star score and two int codes;
 * read-only after deserialization.
 */
public class EvaluateBean implements Serializable {
    private String content;
    private String img;
    private int isread;
    private String name;
    /**
     * Nothing here checks the range, and an absent score reads 0, which falls outside 1-5.
     */
    private int score; //stars, 1-5
    private String time;
    private int typecode;

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getIsread() {
        return isread;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public int getTypecode() {
        return typecode;
    }
}

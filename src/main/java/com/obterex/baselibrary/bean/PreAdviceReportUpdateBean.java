/*
 * Groups the fields of one report update keyed by adviceId: confirmation content, illness duration
 * and histories, a medication answer, and a list of image strings, with plain getters and setters
 * and no other logic.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreAdviceReportUpdateBean implements Serializable {
    private String adviceId;
    private String content;//图文确认单内容
    private String durationOfIllness;//病程
    /**
     * The list starts as an empty ArrayList so a fresh object can take images without a null
     * check; getImgs returns this same list, not a copy, and setImgs(null) brings null back.
     */
    private List<String> imgs = new ArrayList<>();//体征检测图

    private String presentHistory;//现病史
    private String previousHistory;//既往史
    /**
     * This is kept as a String, so the form of the answer is not fixed here.
     */
    private String takeMedicine;//是否用药


    public String getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(String adviceId) {
        this.adviceId = adviceId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDurationOfIllness() {
        return durationOfIllness;
    }

    public void setDurationOfIllness(String durationOfIllness) {
        this.durationOfIllness = durationOfIllness;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getPresentHistory() {
        return presentHistory;
    }

    public void setPresentHistory(String presentHistory) {
        this.presentHistory = presentHistory;
    }

    public String getPreviousHistory() {
        return previousHistory;
    }

    public void setPreviousHistory(String previousHistory) {
        this.previousHistory = previousHistory;
    }

    public String getTakeMedicine() {
        return takeMedicine;
    }

    public void setTakeMedicine(String takeMedicine) {
        this.takeMedicine = takeMedicine;
    }
}

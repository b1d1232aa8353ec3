/*
 * Holds one questionnaire template record as a serializable getter/setter bean with no logic.
 * Every field is a boxed Integer or a String and stays null until set.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class QuestionNaireBean implements Serializable {

    private Integer templateType; // 问卷模板类型
    private String notes; // 使用须知
    private Integer stdId;
    private Integer entityType;
    /**
     * associationType is an Integer, not a boolean, so null (unset) is distinct from every numeric
     * value, and unboxing a null value throws NullPointerException.
     */
    private Integer associationType; // 是否已关联
    private Integer id; // 模板ID
    private String title;
    /**
     * doc_id keeps its underscore in both the field and its accessors getDoc_id and setDoc_id, so
     * any mapping of this bean by property name sees that exact spelling.
     */
    private Integer doc_id;
    private String realname;

    public Integer getTemplateType() {
        return templateType;
    }

    public void setTemplateType(Integer templateType) {
        this.templateType = templateType;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Integer getStdId() {
        return stdId;
    }

    public void setStdId(Integer stdId) {
        this.stdId = stdId;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public Integer getAssociationType() {
        return associationType;
    }

    public void setAssociationType(Integer associationType) {
        this.associationType = associationType;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(Integer doc_id) {
        this.doc_id = doc_id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}

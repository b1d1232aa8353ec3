/*
 * Flat record with the same fields as ConsultationDefaultBean.ConsultationInfoDTO except
 * defaultLabel, all private with getters and setters and no logic; no code here converts between
 * the two types.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class ConsultationTemplateBean implements Serializable {
    /**
     * All fields are object types, so each reads as null until set; unboxing an unset Integer such
     * as getId() into an int throws NullPointerException.
     */
    private Integer id;//模板id
    private Integer stdId;//处方对应的模板stdid
    private Integer doc_id;//医生的doc_id
    private Integer templateType;//模板类型
    private Integer associationType;//关联类型
    private String hospitalName;//所在医院名称
    private String title;//处方标题
    private String realname;//创建模板的医生姓名
    private String notes;//处方说明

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

    public Integer getAssociationType() {
        return associationType;
    }

    public void setAssociationType(Integer associationType) {
        this.associationType = associationType;
    }

    /**
     * Null until setId is called.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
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

    /**
     * Stores the reference given, null included; the getter returns that same reference.
     */
    public void setDoc_id(Integer doc_id) {
        this.doc_id = doc_id;
    }

    /**
     * Reads realname as stored; no trimming or formatting is applied.
     */
    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }


}

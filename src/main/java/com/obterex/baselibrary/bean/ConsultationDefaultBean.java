/*
 * Wraps one nested info object together with its own id, title and keycode, all reached through
 * getters and setters with no logic. The nested type is a static member class that also implements
 * Serializable. This lets Java serialization write the outer object and its consultationInfo field
 * together; a non-serializable nested type would make that fail with NotSerializableException.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class ConsultationDefaultBean implements Serializable {

    /**
     * Null until setConsultationInfo is called, so callers dereferencing getConsultationInfo()
     * need a null check.
     */
    private ConsultationInfoDTO consultationInfo;
    /**
     * This id belongs to the wrapper and is stored apart from the id inside consultationInfo;
     * nothing keeps the two equal.
     */
    private Integer id;
    private String title;
    private String keycode;

    public String getKeycode() {
        return keycode;
    }

    public void setKeycode(String keycode) {
        this.keycode = keycode;
    }

    /**
     * Returns the held reference itself, so changes made through it show up in this object.
     */
    public ConsultationInfoDTO getConsultationInfo() {
        return consultationInfo;
    }

    public void setConsultationInfo(ConsultationInfoDTO consultationInfo) {
        this.consultationInfo = consultationInfo;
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

    /**
     * Static, so instances hold no reference to an outer object and can be created and serialized
     * on their own.
     */
    public static class ConsultationInfoDTO implements Serializable {

        private String realname;
        private Integer stdId;
        private Integer templateType;
        private Integer defaultLabel;
        /**
         * Field name with an underscore, read and written through getDoc_id and setDoc_id.
         */
        private Integer doc_id;
        private Integer id;
        private String hospitalName;
        private String notes;
        private Integer associationType;
        private String title;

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

        public Integer getDefaultLabel() {
            return defaultLabel;
        }

        public void setDefaultLabel(Integer defaultLabel) {
            this.defaultLabel = defaultLabel;
        }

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
}

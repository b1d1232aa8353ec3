/*
 * Holds one entry of chat history: the ids of the consultation, doctor and patient, the chat name
 * and type, and the patient details. It has getters only, so only reflection or deserialization
 * fills it.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class AskHistoryChatBean implements Serializable {
    private int adviceId;
    private String chatTime;
    private int doctorId;
    private String ext;
    private String imName;
    private String msgType;
    /**
     * Age is kept as text, not as a number.
     */
    private String patientAge;
    private int patientId;
    private String patientName;
    private String patientNickName;
    private String patientRemark;
    /**
     * An int, so it reads 0 when absent.
     */
    private int patientSex;
    /**
     * status and typeCode are Integer and may be null. Unboxing them into an int throws
     * NullPointerException.
     */
    private Integer status;
    private Integer typeCode;

    public int getAdviceId() {
        return adviceId;
    }

    public String getChatTime() {
        return chatTime;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public String getExt() {
        return ext;
    }

    public String getImName() {
        return imName;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientNickName() {
        return patientNickName;
    }

    public String getPatientRemark() {
        return patientRemark;
    }

    public int getPatientSex() {
        return patientSex;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTypeCode() {
        return typeCode;
    }
}

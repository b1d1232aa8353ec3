/*
 * Pairs a message with an adviceid string. Unlike the neighbouring beans it does not implement
 * Serializable, so it cannot go through Java serialization.
 */
package com.obterex.baselibrary.bean;

public class ReturnVisitBean {

    private String message;

    private String adviceid;

    public String getAdviceid() {
        return adviceid;
    }

    public void setAdviceid(String adviceid) {
        this.adviceid = adviceid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Serializable holder of three values set and read through plain accessors: a success flag, a file
 * path and a message.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class UploadResult implements Serializable {

    private boolean success;
    private String filePath;
    private String message;

    /**
     * The getter is named getSuccess rather than isSuccess, and the flag reads false until
     * setSuccess is called.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

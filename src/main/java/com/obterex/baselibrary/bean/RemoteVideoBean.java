/*
 * Wraps a single userID string in a Serializable holder; it reads null until setUserID runs.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class RemoteVideoBean implements Serializable {

    private String userID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}

/*
 * Groups four values, an int sdkAppID and the strings docID, userID and userSig, in one
 * Serializable holder with plain accessors and no checks.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class TxVideoConfigBean implements Serializable {

    /**
     * An int, so it reads 0 until setSdkAppID runs; the string fields read null until set.
     */
    private int sdkAppID;
    private String docID;
    private String userID;
    private String userSig;

    public int getSdkAppID() {
        return sdkAppID;
    }

    public void setSdkAppID(int sdkAppID) {
        this.sdkAppID = sdkAppID;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}

/*
 * Holds temporary storage credentials with their validity window, the bucket name and the URL
 * prefix for uploaded files; every field has only a getter, so all are read-only after
 * deserialization.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class CosTempBean implements Serializable {
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    private long starttime; //seconds
    /**
     * Seconds, not milliseconds: compare with System.currentTimeMillis() / 1000, so an endtime of
     * 1700 against a current 1600 leaves 100 seconds.
     */
    private long endtime; //seconds
    private String bucket;
    private String domain; //file URL prefix

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getStarttime() {
        return starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDomain() {
        return domain;
    }
}

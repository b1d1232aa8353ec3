/*
 * Carries one id string, read-only after deserialization.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class InquirySendBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}

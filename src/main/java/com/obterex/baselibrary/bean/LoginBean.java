/*
 * Holds a single authtoken string that callers read and replace through plain accessors.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private String authtoken;

    public String getAuthtoken() {
        return authtoken;
    }

    public void setAuthtoken(String authtoken) {
        this.authtoken = authtoken;
    }
}

/*
 * One executing department as an id and name pair, both Strings and read-only after
 * deserialization.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class ExcutedeptBean implements Serializable {
    private String executeDeptId;
    private String executeDeptName;

    public String getExecuteDeptId() {
        return executeDeptId;
    }

    public String getExecuteDeptName() {
        return executeDeptName;
    }
}

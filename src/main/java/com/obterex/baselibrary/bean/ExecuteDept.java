/*
 * A department id and name pair with the same shape as ExcutedeptBean but other field names.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class ExecuteDept implements Serializable {
    private String deptId;
    private String deptName;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }
}

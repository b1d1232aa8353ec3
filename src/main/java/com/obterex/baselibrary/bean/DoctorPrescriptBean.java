/*
 * Holds one title string, read-only after deserialization.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class DoctorPrescriptBean implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}

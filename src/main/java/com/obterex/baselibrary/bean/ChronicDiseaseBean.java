/*
 * Read-only pair of a disease code and a disease name, both Strings, with no setters for client
 * code.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class ChronicDiseaseBean implements Serializable {
    private String opsp_dise_code;
    private String opsp_dise_name;

    public String getOpsp_dise_code() {
        return opsp_dise_code;
    }

    public String getOpsp_dise_name() {
        return opsp_dise_name;
    }
}

/*
 * Holds one idCard string with a getter and a setter and nothing else.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class OcrIdCard implements Serializable {

    private String idCard;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}

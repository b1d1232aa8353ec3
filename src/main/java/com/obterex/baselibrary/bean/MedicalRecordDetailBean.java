/*
 * Holds one prescribed item's name, amount, specification, usage and frequency as Strings. Each
 * getter replaces a null field with an empty string before returning it, so the getters never
 * return null, while the setters store exactly what they receive.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

//处方中的项目
public class MedicalRecordDetailBean implements Serializable {

    /**
     * itemFrequency : 频率
     * itemMethod : 用法
     * itemName : 项目
     * itemNum : 数量
     * itemSpecifications : 规格
     */

    private String itemFrequency;
    private String itemMethod;
    private String itemName;
    private String itemNum;
    private String itemSpecifications;


    public String getItemFrequency() {
        // The first read of a null field writes "" back into it, so a later serialization of this
        // object carries "" rather than null; calling setItemFrequency(null) afterwards restores
        // null until the next read.
        if (itemFrequency == null) {
            itemFrequency = "";
        }
        return itemFrequency;
    }

    public void setItemFrequency(String itemFrequency) {
        this.itemFrequency = itemFrequency;
    }

    public String getItemMethod() {
        if (itemMethod == null) {
            itemMethod = "";
        }
        return itemMethod;
    }

    public void setItemMethod(String itemMethod) {
        this.itemMethod = itemMethod;
    }

    public String getItemName() {
        if (itemName == null) {
            itemName = "";
        }
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemNum() {
        if (itemNum == null) {
            itemNum = "";
        }
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getItemSpecifications() {
        if (itemSpecifications == null) {
            itemSpecifications = "";
        }
        return itemSpecifications;
    }

    public void setItemSpecifications(String itemSpecifications) {
        this.itemSpecifications = itemSpecifications;
    }
}

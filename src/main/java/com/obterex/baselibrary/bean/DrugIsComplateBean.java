/*
 * Reports an order id with three int codes, prescriptType, serverType and status; it is read-only
 * after deserialization, and each code reads 0 when absent.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class DrugIsComplateBean implements Serializable {
    private String orderId;
    private int prescriptType;
    private int serverType;
    private int status;

    public String getOrderId() {
        return orderId;
    }

    public int getPrescriptType() {
        return prescriptType;
    }

    public int getServerType() {
        return serverType;
    }

    public int getStatus() {
        return status;
    }
}

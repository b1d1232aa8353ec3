/*
 * Holds two amounts, income and disburse, as strings with plain accessors that do no parsing, so a
 * caller must convert them to numbers before doing arithmetic.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class MemberFlowTotalBean implements Serializable {

    private String income;
    private String disburse;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getDisburse() {
        return disburse;
    }

    public void setDisburse(String disburse) {
        this.disburse = disburse;
    }
}

/*
 * Carries one commission (提成) setting: whether it is enabled, a mode choosing a fixed amount or a
 * percentage, and the numbers each mode uses. All of it is plain getters and setters with no
 * logic, and the block of sample values shows one such configuration.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class InquirycostConfigBean implements Serializable {

    /**
     * inquirycostModel : 1
     * inquirycostPercent : 30
     * inquirycostprice : 80
     * inquirycostUpperLimit : 50
     * isinquirycost : 1
     * srePharmacyIsinquirycost : 1
     */
    //提成模式  1.固定金额 2.固定比例
    private Integer inquirycostModel;
    //提成比例
    private Integer inquirycostPercent;
    //(固定模式) 定额金额
    private String inquirycostprice;
    //(比例模式) 比例提成上限
    private Integer inquirycostUpperLimit;
    //是否设置提成  0.否 1.是
    private Integer isinquirycost;
    /**
     * This field has no description here; like the other Integer fields it is null until set, and
     * the bean does not relate it to isinquirycost.
     */
    private Integer srePharmacyIsinquirycost;

    public Integer getInquirycostModel() {
        return inquirycostModel;
    }

    public void setInquirycostModel(Integer inquirycostModel) {
        this.inquirycostModel = inquirycostModel;
    }

    public Integer getInquirycostPercent() {
        return inquirycostPercent;
    }

    public void setInquirycostPercent(Integer inquirycostPercent) {
        this.inquirycostPercent = inquirycostPercent;
    }

    public Integer getInquirycostUpperLimit() {
        return inquirycostUpperLimit;
    }

    public void setInquirycostUpperLimit(Integer inquirycostUpperLimit) {
        this.inquirycostUpperLimit = inquirycostUpperLimit;
    }

    public Integer getIsinquirycost() {
        return isinquirycost;
    }

    public void setIsinquirycost(Integer isinquirycost) {
        this.isinquirycost = isinquirycost;
    }

    public Integer getSrePharmacyIsinquirycost() {
        return srePharmacyIsinquirycost;
    }

    public void setSrePharmacyIsinquirycost(Integer srePharmacyIsinquirycost) {
        this.srePharmacyIsinquirycost = srePharmacyIsinquirycost;
    }

    /**
     * The fixed amount is the only money field kept as a String, so a caller has to parse it, for
     * example "80" from the sample, before doing arithmetic; the bean does no parsing.
     */
    public String getInquirycostprice() {
        return inquirycostprice;
    }

    public void setInquirycostprice(String inquirycostprice) {
        this.inquirycostprice = inquirycostprice;
    }
}

/*
 * Holds a doctor's inquiry settings as a serializable object, and getInquirySet in HttpApi returns
 * it inside an HttpResult. Two nested types hold the repeated parts: one row per family-service
 * period with its prices, and one no-disturb time window per entry. Most fields have only getters.
 * In code, only closestats, hidetype, isOpenDisturbind, isgivedoctor and the no-disturb list can
 * be replaced, along with doctorprice inside each family row. The outer class and both nested
 * classes implement Serializable. The whole graph can therefore be serialized together, provided
 * the list instances it holds are serializable too.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class InquirySetInfoBean implements Serializable {
    /**
     * An int field holds 0 until something assigns it. A flag such as this one therefore reads as
     * 0 both when the reply sets it to 0 and when nothing ever assigns it.
     */
    private int closestats;
    private int createtohis;
    /**
     * The no-disturb start and end are kept as raw strings. Nothing here parses them or checks
     * that the start comes before the end. Each entry of the list declared below carries the same
     * pair of fields.
     */
    private String disendtime;
    private String disstarttime;
    private String doctorconfigadv;
    private int hidetype;
    private String imgservermoney;
    /**
     * This field and the isShow fields below are Integer rather than int, so their getters can
     * return null. Comparing one directly with an int, as in getIsShowFamily() == 1, unboxes it
     * and throws NullPointerException when the value is null.
     */
    private Integer isAdviceGrade;
    private int isOpenDisturbind;
    private Integer isShowFamily;
    private Integer isShowFreeAdvice;
    private Integer isShowGivedoctor;
    private Integer isShowHideStatistics;
    private int isfreeserver;
    private int isgivedoctor;
    private int isimgserver;
    private int isopenfamily;
    private int isVideoDiagnosis;
    private List<memDoctorNoDisturbingTimeList> memDoctorNoDisturbingTimeList;
    /**
     * The minimum image-service price is a double, while imgservermoney is a String. Comparing the
     * two needs the string parsed first, for example "12.5" against 10.0.
     */
    private double minimgservermoney;
    /**
     * The chosen selection number is a String, while its bounds are ints. No code in this class
     * keeps the value between orderselectionnummin and orderselectionnummax.
     */
    private String orderselectionnum;
    private int orderselectionnummax;
    private int orderselectionnummin;
    private List<SysfamilyBean> sysfamily;
    private String videoDiagnosisPrice;

    public int getClosestats() {
        return closestats;
    }

    public void setClosestats(int closestats) {
        this.closestats = closestats;
    }

    public int getCreatetohis() {
        return createtohis;
    }

    public String getDisendtime() {
        return disendtime;
    }

    public String getDisstarttime() {
        return disstarttime;
    }

    public String getDoctorconfigadv() {
        return doctorconfigadv;
    }

    public int getHidetype() {
        return hidetype;
    }

    public void setHidetype(int hidetype) {
        this.hidetype = hidetype;
    }

    public String getImgservermoney() {
        return imgservermoney;
    }

    public Integer getIsAdviceGrade() {
        return isAdviceGrade;
    }

    public int getIsOpenDisturbind() {
        return isOpenDisturbind;
    }

    public void setIsOpenDisturbind(int isOpenDisturbind) {
        this.isOpenDisturbind = isOpenDisturbind;
    }

    public Integer getIsShowFamily() {
        return isShowFamily;
    }

    public Integer getIsShowFreeAdvice() {
        return isShowFreeAdvice;
    }

    public Integer getIsShowGivedoctor() {
        return isShowGivedoctor;
    }

    public Integer getIsShowHideStatistics() {
        return isShowHideStatistics;
    }

    public int getIsfreeserver() {
        return isfreeserver;
    }

    public int getIsgivedoctor() {
        return isgivedoctor;
    }

    public void setIsgivedoctor(int isgivedoctor) {
        this.isgivedoctor = isgivedoctor;
    }

    public int getIsimgserver() {
        return isimgserver;
    }

    public int getIsopenfamily() {
        return isopenfamily;
    }

    public int getIsVideoDiagnosis() {
        return isVideoDiagnosis;
    }

    public List<memDoctorNoDisturbingTimeList> getMemDoctorNoDisturbingTimeList() {
        return memDoctorNoDisturbingTimeList;
    }

    /**
     * The setter stores the list it receives, and the getter hands back that same reference.
     * Adding to or removing from either list therefore changes the bean's state.
     */
    public void setMemDoctorNoDisturbingTimeList(List<memDoctorNoDisturbingTimeList> memDoctorNoDisturbingTimeList) {
        this.memDoctorNoDisturbingTimeList = memDoctorNoDisturbingTimeList;
    }

    public double getMinimgservermoney() {
        return minimgservermoney;
    }

    public String getOrderselectionnum() {
        return orderselectionnum;
    }

    public int getOrderselectionnummax() {
        return orderselectionnummax;
    }

    public int getOrderselectionnummin() {
        return orderselectionnummin;
    }

    public List<SysfamilyBean> getSysfamily() {
        return sysfamily;
    }

    public String getVideoDiagnosisPrice() {
        return videoDiagnosisPrice;
    }

    /**
     * One family-service row. doctorprice can be replaced through its setter; day, maxtime and
     * price can only be read.
     */
    public static class SysfamilyBean implements Serializable {
        private int day;
        private double doctorprice;
        private String maxtime;
        private double price; //lowest price allowed

        public int getDay() {
            return day;
        }

        public double getDoctorprice() {
            return doctorprice;
        }

        public void setDoctorprice(double doctorprice) {
            this.doctorprice = doctorprice;
        }

        public String getMaxtime() {
            return maxtime;
        }

        public double getPrice() {
            return price;
        }
    }

    /**
     * One no-disturb window. Both time strings can be read and replaced, while doctorId can only
     * be set.
     */
    public static class memDoctorNoDisturbingTimeList implements Serializable {
        private String disendtime;
        private String disstarttime;
        private Integer doctorId;

        public String getDisendtime() {
            return disendtime;
        }

        public void setDisendtime(String disendtime) {
            this.disendtime = disendtime;
        }

        public String getDisstarttime() {
            return disstarttime;
        }

        public void setDisstarttime(String disstarttime) {
            this.disstarttime = disstarttime;
        }

        public void setDoctorId(Integer doctorId) {
            this.doctorId = doctorId;
        }
    }
}

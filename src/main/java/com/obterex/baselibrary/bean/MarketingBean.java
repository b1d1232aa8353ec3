/*
 * Holds one summary of counts and money totals for today, yesterday and overall (grand), plus a
 * content text and its start and end times, as plain fields with getters and setters. It does not
 * implement Serializable, unlike most beans beside it, so ObjectOutputStream cannot write it on
 * its own.
 */
package com.obterex.baselibrary.bean;

public class MarketingBean {


    /**
     * content :
     * grandCount : 0
     * grandTotal : 0.0
     * todayCount : 0
     * todayTotal : 0.0
     * yesterdayCount : 0
     * yesterdayTotal : 0.0
     */

    private String content;
    /**
     * Counts are int and totals are double, so unset values read 0 and 0.0 as in the sample; a
     * double cannot hold every decimal amount exactly, for example 0.1 + 0.2 does not equal 0.3.
     */
    private int grandCount;
    private double grandTotal;
    private int todayCount;
    private double todayTotal;
    private int yesterdayCount;
    private double yesterdayTotal;
    /**
     * Both times are plain Strings; their format is not fixed or checked here.
     */
    private String startTime;//内容开始时间
    private String endTime;//内容结束时间

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGrandCount() {
        return grandCount;
    }

    public void setGrandCount(int grandCount) {
        this.grandCount = grandCount;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public double getTodayTotal() {
        return todayTotal;
    }

    public void setTodayTotal(double todayTotal) {
        this.todayTotal = todayTotal;
    }

    public int getYesterdayCount() {
        return yesterdayCount;
    }

    public void setYesterdayCount(int yesterdayCount) {
        this.yesterdayCount = yesterdayCount;
    }

    public double getYesterdayTotal() {
        return yesterdayTotal;
    }

    public void setYesterdayTotal(double yesterdayTotal) {
        this.yesterdayTotal = yesterdayTotal;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}

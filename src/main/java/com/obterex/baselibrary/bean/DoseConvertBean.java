package com.obterex.baselibrary.bean;

import java.io.Serializable;

/**
 * Dose conversion settings: an int code, a ratio and a scene string; the ratio is a double, so
 * when absent it reads 0.0 and any product with it comes out 0.
 */
public class DoseConvertBean implements Serializable {
    private int doseConvert;
    private double doseConvertRatio;
    private String doseConvertScene;

    public int getDoseConvert() {
        return doseConvert;
    }

    public double getDoseConvertRatio() {
        return doseConvertRatio;
    }

    public String getDoseConvertScene() {
        return doseConvertScene;
    }
}

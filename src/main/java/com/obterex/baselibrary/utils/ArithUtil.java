/*
 * Adds and multiplies doubles through BigDecimal, and turns them into decimal text with a chosen
 * rounding. BigDecimal.valueOf reads a double through its shortest decimal text, so 0.1 enters the
 * arithmetic as exactly 0.1.
 */
package com.obterex.baselibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for prices (double sums like 0.1 + 0.2 without binary error).
 */
public class ArithUtil {

    public static double add(double a, double b) {
        // 0.1 + 0.2 gives 0.3 here, where plain double addition gives 0.30000000000000004.
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /** value rounded half-up to scale decimals, as text (e.g. 2 → "12.35"). */
    public static String ddValue(double value, int scale) {
        // HALF_UP rounds halves away from zero, so -2.5 at scale 0 gives "-3"; toPlainString never
        // uses exponent notation.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** value cut down to scale decimals, as text (e.g. 0 → "12"). */
    public static String downValue(double value, int scale) {
        // DOWN cuts toward zero, so -12.99 at scale 0 gives "-12", not "-13".
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.DOWN).toPlainString();
    }
}

/*
 * Displays lowercase Latin letters as uppercase by replacing characters one for one.
 */
package com.obterex.life.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框小写字母显示为大写（如身份证号末位 x 显示为 X），文本本身不变
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {
    /**
     * LOWER and UPPER are paired by index, so both arrays must stay the same length, with each
     * position holding the same letter in both cases.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}

/*
 * An InputFilter that caps a numeric field at maxValue. It builds the text the edit would produce
 * and rejects the edit if that text is above the cap or is not an int.
 */
package com.obterex.life.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 设置输入框数字最大值
 */

public class InputFilterMaxValue implements InputFilter {
    private int maxValue;
    public InputFilterMaxValue(int maxValue) {
        this.maxValue=maxValue;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        try {
            // 将新输入的内容，插入到原内容的替换位置
            //注意：不能用source来代替dest,因为dest:0～end输入框所有内容 ,source:本次输入内容（输入一个字符:0～1）
            String destContent = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());
            // Clearing the field gives an empty string, which is allowed.
            if (destContent.isEmpty())
                return null;
            // 将现在的内容转成int值
            int newNumber = Integer.parseInt(destContent);
            // 判断是否在限制的范围内
            if (newNumber > maxValue)
                // 超出返回""
                return "";
        } catch (NumberFormatException e) {
            // Non-digit characters, a lone "-" (so negatives can't be started) and values past the
            // int range all fail parsing and are dropped.
            return "";
        }

        // 返回null代表允许
        return null;
    }
}

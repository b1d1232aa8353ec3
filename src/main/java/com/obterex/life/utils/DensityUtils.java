/*
 * Converts pixel sizes to sp using the display's font scaling.
 */
package com.obterex.life.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    /**
     * px 转 sp（按当前字体缩放）
     */
    public static float px2sp(Context context, float pxValue) {
        // For example, with a scaledDensity of 3.0, 42 px gives 14 sp.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return pxValue / fontScale;
    }
}

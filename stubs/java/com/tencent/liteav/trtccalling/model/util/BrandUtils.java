// Stand-in for the Tencent TRTC calling kit's BrandUtils (SDK not served by Maven Central here).
package com.tencent.liteav.trtccalling.model.util;

import android.os.Build;

/** The device maker, from Build. */
public final class BrandUtils {

    private BrandUtils() {
    }

    public static boolean isBrandXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.BRAND) || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
                || "redmi".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isBrandVivo() {
        return "vivo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}

// Stand-in for the Tencent TRTC calling kit's PermissionUtil (SDK not served by Maven Central here).
package com.tencent.liteav.trtccalling.model.util;

import android.content.Context;
import android.provider.Settings;

/** Whether the call screen may show over other apps and start from the background. */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    /** The overlay ("floating window") permission. */
    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * The vendor's "start from background" switch has no public API; the overlay permission is
     * the nearest public check, and other makers have no such switch.
     */
    public static boolean isXiaomiBgStartPermissionAllowed(Context context) {
        return !BrandUtils.isBrandXiaoMi() && !BrandUtils.isBrandVivo() || Settings.canDrawOverlays(context);
    }
}

// Stand-in for the Hyphenate EaseUI kit's AppShortCutUtil (SDK not served by Maven Central here).
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.content.Context;

/**
 * Unread count on the launcher icon. Launcher badges are vendor-specific and the stand-in has
 * none, so it reports that no badge was set.
 */
public final class AppShortCutUtil {

    private AppShortCutUtil() {
    }

    public static boolean setCount(Context context, int count, Notification notification) {
        return false;
    }
}

// Stand-in for the Hyphenate IM SDK's DateUtils (SDK not served by Maven Central here).
package com.hyphenate.util;

import java.util.Locale;

/** Duration texts. */
public final class DateUtils {

    private DateUtils() {
    }

    /** seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String toTime(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) : String.format(Locale.ROOT, "%02d:%02d", m, s);
    }
}

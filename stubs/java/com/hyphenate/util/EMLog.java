// Stand-in for the Hyphenate IM SDK's EMLog (SDK not served by Maven Central here).
package com.hyphenate.util;

import android.util.Log;

/** Logging to logcat. */
public final class EMLog {

    private EMLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

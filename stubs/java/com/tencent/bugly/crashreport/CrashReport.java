// Stand-in for Tencent Bugly's CrashReport (a crash-reporting service that can't be had here; the real SDK
// sends reports to its servers): initCrashReport only notes that crash reporting would start.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting stand-in: no reports are sent (appId " + appId + ")");
    }
}

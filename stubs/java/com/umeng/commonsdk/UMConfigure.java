// Stand-in for the Umeng common SDK's UMConfigure (SDK not served by Maven Central here).
package com.umeng.commonsdk;

import android.content.Context;

/** Set-up of the Umeng services. None exists with the stand-ins, so there is nothing to set up. */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}

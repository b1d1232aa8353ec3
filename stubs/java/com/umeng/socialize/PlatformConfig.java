// Stand-in for the Umeng share SDK's PlatformConfig (SDK not served by Maven Central here).
package com.umeng.socialize;

/** App keys of the share platforms. No share service exists with the stand-ins, so they are not used. */
public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}

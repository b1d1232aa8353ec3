// Stand-in for the Umeng analytics SDK's MobclickAgent (SDK not served by Maven Central here).
package com.umeng.analytics;

/** Page statistics. No analytics service exists with the stand-ins, so nothing is collected. */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public enum PageMode {
        AUTO, MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}

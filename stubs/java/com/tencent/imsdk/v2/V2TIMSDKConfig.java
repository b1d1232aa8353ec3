// Stand-in for the Tencent IM SDK's V2TIMSDKConfig (SDK not served by Maven Central here).
package com.tencent.imsdk.v2;

/** IM SDK settings. */
public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_DEBUG = 3;

    private int logLevel;

    /**
     * The level has no effect here.
     */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}

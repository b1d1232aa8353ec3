// Stand-in for the Hyphenate IM SDK's EMPushHelper (SDK not served by Maven Central here).
package com.hyphenate.push;

/**
 * Holds the app's push listener. No vendor push service runs in the stand-in, so it reports no
 * errors.
 */
public class EMPushHelper {
    private static EMPushHelper instance;

    private PushListener pushListener;

    private EMPushHelper() {
    }

    public static synchronized EMPushHelper getInstance() {
        if (instance == null) {
            instance = new EMPushHelper();
        }
        return instance;
    }

    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }
}

// Stand-in for the Hyphenate IM SDK's EMPushManager (SDK not served by Maven Central here).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

/**
 * Offline-push quiet hours. Without a push server the stand-in only keeps the setting here.
 */
public class EMPushManager {
    private boolean offlinePushEnabled = true;
    private int quietStartHour;
    private int quietEndHour;

    EMPushManager() {
    }

    public void enableOfflinePush() throws HyphenateException {
        offlinePushEnabled = true;
    }

    /** No offline push from startHour to endHour (0-23). */
    public void disableOfflinePush(int startHour, int endHour) throws HyphenateException {
        if (startHour < 0 || startHour > 23 || endHour < 0 || endHour > 23) {
            throw new HyphenateException("hours must be 0-23: " + startHour + ", " + endHour);
        }
        offlinePushEnabled = false;
        quietStartHour = startHour;
        quietEndHour = endHour;
    }
}

// Stand-in for the Hyphenate EaseUI kit's EaseNotifier (SDK not served by Maven Central here).
package com.hyphenate.easeui.model;

import android.content.Intent;

import com.hyphenate.chat.EMMessage;

/**
 * Notifies about incoming messages, with texts from the app's provider. No message arrives in
 * the stand-in, so it never notifies.
 */
public class EaseNotifier {
    private EaseNotificationInfoProvider notificationInfoProvider;

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.notificationInfoProvider = provider;
    }

    public interface EaseNotificationInfoProvider {

        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }
}

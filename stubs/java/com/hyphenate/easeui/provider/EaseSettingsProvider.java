// Stand-in for the Hyphenate EaseUI kit's EaseSettingsProvider (SDK not served by Maven Central here).
package com.hyphenate.easeui.provider;

import com.hyphenate.chat.EMMessage;

/** The app's notification settings for incoming messages. */
public interface EaseSettingsProvider {

    boolean isMsgNotifyAllowed(EMMessage message);

    boolean isMsgSoundAllowed(EMMessage message);

    boolean isMsgVibrateAllowed(EMMessage message);

    boolean isSpeakerOpened();
}

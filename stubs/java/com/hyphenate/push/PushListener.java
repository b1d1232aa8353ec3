// Stand-in for the Hyphenate IM SDK's PushListener (SDK not served by Maven Central here).
package com.hyphenate.push;

/** Push channel events given to EMPushHelper. */
public abstract class PushListener {

    public abstract void onError(EMPushType pushType, long errorCode);

    /** By default a channel is supported when the push config enables it. */
    public boolean isSupportPush(EMPushType pushType, EMPushConfig pushConfig) {
        return pushConfig != null && pushConfig.getEnabledPushTypes().contains(pushType);
    }
}

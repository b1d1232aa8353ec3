// Stand-in for the Hyphenate IM SDK's EMOptions (SDK not served by Maven Central here).
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

/** IM settings given at init. */
public class EMOptions {
    private EMPushConfig pushConfig;

    public EMPushConfig getPushConfig() {
        return pushConfig;
    }

    public void setPushConfig(EMPushConfig pushConfig) {
        this.pushConfig = pushConfig;
    }
}

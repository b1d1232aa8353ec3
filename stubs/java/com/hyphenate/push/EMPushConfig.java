// Stand-in for the Hyphenate IM SDK's EMPushConfig (SDK not served by Maven Central here).
package com.hyphenate.push;

import android.content.Context;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** The vendor push channels enabled for offline messages. */
public class EMPushConfig {
    private final Set<EMPushType> enabledPushTypes;

    private EMPushConfig(Set<EMPushType> enabledPushTypes) {
        this.enabledPushTypes = Collections.unmodifiableSet(enabledPushTypes);
    }

    public Set<EMPushType> getEnabledPushTypes() {
        return enabledPushTypes;
    }

    public static class Builder {
        private final Set<EMPushType> types = EnumSet.noneOf(EMPushType.class);

        public Builder(Context context) {
        }

        /**
         * This stub drops appId and appKey; the SDK's builder keeps them for registering with
         * Xiaomi push.
         */
        public Builder enableMiPush(String appId, String appKey) {
            types.add(EMPushType.MIPUSH);
            return this;
        }

        public Builder enableHWPush() {
            types.add(EMPushType.HMSPUSH);
            return this;
        }

        public Builder enableVivoPush() {
            types.add(EMPushType.VIVOPUSH);
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig(EnumSet.copyOf(types));
        }
    }
}

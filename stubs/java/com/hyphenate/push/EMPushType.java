// Stand-in for the Hyphenate IM SDK's EMPushType (SDK not served by Maven Central here).
package com.hyphenate.push;

/** The vendor push channels the app configures. */
public enum EMPushType {
    MIPUSH, HMSPUSH, VIVOPUSH
}

// Stand-in for the Hyphenate IM SDK's EMMessageListener (SDK not served by Maven Central here).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Incoming message events. The stand-in has no IM server, so no message ever arrives and these
 * are never called.
 */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    default void onCmdMessageReceived(List<EMMessage> messages) {
    }

    default void onMessageRead(List<EMMessage> messages) {
    }

    default void onMessageDelivered(List<EMMessage> messages) {
    }

    default void onMessageRecalled(List<EMMessage> messages) {
    }

    default void onMessageChanged(EMMessage message, Object change) {
    }
}

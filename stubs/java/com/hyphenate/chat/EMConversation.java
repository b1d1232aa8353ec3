// Stand-in for the Hyphenate IM SDK's EMConversation (SDK not served by Maven Central here).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** The messages exchanged with one user, kept in memory. */
public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<>();
    private int unreadCount;

    synchronized void addSentMessage(EMMessage message) {
        messages.add(message);
    }

    /**
     * Always 0 in this stub, since nothing ever raises unreadCount; the SDK's conversation counts
     * its unread received messages.
     */
    public synchronized int getUnreadMsgCount() {
        return unreadCount;
    }

    public synchronized void markAllMessagesAsRead() {
        unreadCount = 0;
    }
}

// Stand-in for the Hyphenate IM SDK's EMChatManager (SDK not served by Maven Central here).
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Conversations kept in memory. Without an IM server a sent message is kept in the conversation
 * with its recipient and reported sent; no message ever arrives, so the listeners are only kept.
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** Reports the result later on the main thread, to the callback set on the message by then. */
    public void sendMessage(EMMessage message) {
        String to = message.getTo();
        if (TextUtils.isEmpty(to)) {
            new Handler(Looper.getMainLooper()).post(() -> {
                EMCallBack callback = message.getMessageStatusCallback();
                if (callback != null) {
                    callback.onError(500, "message has no recipient");
                }
            });
            return;
        }
        synchronized (conversations) {
            EMConversation conversation = conversations.get(to);
            if (conversation == null) {
                conversation = new EMConversation();
                conversations.put(to, conversation);
            }
            conversation.addSentMessage(message);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            EMCallBack callback = message.getMessageStatusCallback();
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** The conversation with the user, or null when there is none. */
    public EMConversation getConversation(String username) {
        synchronized (conversations) {
            return username == null ? null : conversations.get(username);
        }
    }

    public int getUnreadMessageCount() {
        int count = 0;
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}

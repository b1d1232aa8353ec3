// Stand-in for the Hyphenate IM SDK's EMClient (SDK not served by Maven Central here).
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

/**
 * The IM client without an IM server: login succeeds for a non-empty user name and is kept in
 * memory until logout; messages are handled by chatManager().
 */
public class EMClient {
    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager();
    private final EMPushManager pushManager = new EMPushManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /** Reports on the main thread: onSuccess for a non-empty user name, else onError. */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onError(101, "user name is empty"));
            return;
        }
        currentUser = username;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    /**
     * The argument is ignored in this stub and nothing is sent to a server; the SDK's logout also
     * uses it to decide whether to unbind the device's push token.
     */
    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    /** The stand-in logs to logcat either way. */
    public void setDebugMode(boolean debugMode) {
    }
}

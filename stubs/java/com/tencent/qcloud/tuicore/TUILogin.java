// Stand-in for the Tencent TUICore kit's TUILogin (SDK not served by Maven Central here).
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * Sign-in to the calling service without a server: login succeeds for a non-empty user id and
 * is kept in memory until logout.
 */
public final class TUILogin {
    private static volatile String userId;
    private static volatile Context appContext;

    private TUILogin() {
    }

    /** Reports on the main thread: onSuccess for a non-empty user id, else onError. */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        appContext = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                main.post(() -> callback.onError(6017, "user id is empty"));
            }
            return;
        }
        // sdkAppId and userSig are not checked here, while the real login verifies them with the
        // service.
        TUILogin.userId = userId;
        if (callback != null) {
            main.post(callback::onSuccess);
        }
    }

    public static void logout(TUICallback callback) {
        userId = null;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }
    }

    public static boolean isUserLogined() {
        return userId != null;
    }

    /** The application context given at login, or null before any login. */
    public static Context getAppContext() {
        return appContext;
    }
}

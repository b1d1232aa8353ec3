// Stand-in for the Tencent TUICore kit's ToastUtil (SDK not served by Maven Central here).
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUILogin;

/** Toasts with the context given at TUILogin.login (nothing is shown before any login). */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void toastLongMessage(String message) {
        Context context = TUILogin.getAppContext();
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }
}

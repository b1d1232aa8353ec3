// Stand-in for the Tencent TRTC calling kit's TUICallingImpl (SDK not served by Maven Central here).
package com.tencent.liteav.trtccalling;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Audio/video calls. There is no calling service or remote side here: each call is reported
 * to the listener, on the main thread, as failed (onCallEvent CALL_FAILED) and ended after 0
 * seconds (onCallEnd).
 */
public class TUICallingImpl {
    public static final String MESSAGE_NO_SERVICE = "通话服务不可用";

    private static TUICallingImpl instance;

    private TUICalling.TUICallingListener listener;

    private TUICallingImpl() {
    }

    public static synchronized TUICallingImpl sharedInstance(Context context) {
        if (instance == null) {
            instance = new TUICallingImpl();
        }
        return instance;
    }

    public void setCallingListener(TUICalling.TUICallingListener listener) {
        this.listener = listener;
    }

    /** No call screen exists here, so there is nothing to float. */
    public void enableFloatWindow(boolean enable) {
    }

    public void call(String[] userIDs, TUICalling.Type type) {
        TUICalling.TUICallingListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            target.onCallEvent(TUICalling.Event.CALL_FAILED, type, TUICalling.Role.CALL, MESSAGE_NO_SERVICE);
            target.onCallEnd(userIDs, type, TUICalling.Role.CALL, 0);
        });
    }
}

// Stand-in for the Tencent TRTC calling kit's TUICallingImpl (SDK not served by Maven Central here).
package com.tencent.liteav.trtccalling;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Audio/video calls. There is no calling service or remote side here: each call is reported
 * to the listener, on the main thread, as failed with the kit's text for a call that did not get
 * through (onCallEvent CALL_FAILED, "忙线未接通") and ended after 0 seconds (onCallEnd).
 */
public class TUICallingImpl {
    public static final String MESSAGE_NOT_CONNECTED = "忙线未接通";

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
        // Without a listener the call is dropped entirely, while the real kit places the call
        // either way.
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            target.onCallEvent(TUICalling.Event.CALL_FAILED, type, TUICalling.Role.CALL, MESSAGE_NOT_CONNECTED);
            target.onCallEnd(userIDs, type, TUICalling.Role.CALL, 0);
        });
    }
}

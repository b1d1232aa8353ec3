// Stand-in for the Tencent TRTC calling kit's TUICalling (SDK not served by Maven Central here).
package com.tencent.liteav.trtccalling;

import android.view.View;

/** Types of the calling kit: call type, role, events and the app's call listener. */
public interface TUICalling {

    enum Type {
        AUDIO, VIDEO
    }

    enum Role {
        CALL, CALLED
    }

    enum Event {
        CALL_SUCCEED, CALL_FAILED
    }

    interface TUICallingListener {

        /** Whether the kit shows its own call screen. */
        boolean shouldShowOnCallView();

        void onCallStart(String[] userIDs, Type type, Role role, View tuiCallingView);

        /** totalTime: length of the call in seconds. */
        void onCallEnd(String[] userIDs, Type type, Role role, long totalTime);

        void onCallEvent(Event event, Type type, Role role, String message);
    }
}

// Stand-in for the Tencent IM SDK's V2TIMManager (SDK not served by Maven Central here).
package com.tencent.imsdk.v2;

import com.tencent.qcloud.tuicore.TUILogin;

/** The sign-in state, as kept by TUILogin. */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only LOGINED or LOGOUT come back here, while the real SDK can also report a login in
     * progress.
     */
    public int getLoginStatus() {
        return TUILogin.isUserLogined() ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }
}

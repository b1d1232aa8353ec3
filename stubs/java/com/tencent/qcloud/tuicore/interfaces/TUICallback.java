// Stand-in for the Tencent TUICore kit's TUICallback (SDK not served by Maven Central here).
package com.tencent.qcloud.tuicore.interfaces;

/** Result of a TUI operation, called on the main thread. */
public abstract class TUICallback {

    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}

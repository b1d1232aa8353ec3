// Stand-in for the Hyphenate IM SDK's EMCallBack (SDK not served by Maven Central here).
package com.hyphenate;

/** Result of an IM operation (login, message sending), called on the main thread. */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}

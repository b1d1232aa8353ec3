// Stand-in for the Umeng share SDK's UMShareListener (SDK not served by Maven Central here).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Progress of a ShareAction, called on the main thread. */
public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}

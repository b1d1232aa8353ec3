// Stand-in for the Umeng share SDK's SHARE_MEDIA (SDK not served by Maven Central here).
package com.umeng.socialize.bean;

/** Share platforms, with the package of each platform's app. */
public enum SHARE_MEDIA {
    /**
     * Only five platforms here; Umeng's enum lists many more.
     */
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}

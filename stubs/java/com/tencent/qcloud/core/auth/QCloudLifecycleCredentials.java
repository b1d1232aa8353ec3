// Stand-in for the Tencent Cloud core SDK's QCloudLifecycleCredentials (SDK not served by Maven Central here).
package com.tencent.qcloud.core.auth;

/** Credentials valid for a time span. */
public interface QCloudLifecycleCredentials {
}

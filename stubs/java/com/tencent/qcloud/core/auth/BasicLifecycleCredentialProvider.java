// Stand-in for the Tencent Cloud core SDK's BasicLifecycleCredentialProvider (SDK not served by Maven Central here).
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

/** Gives the credentials that requests are signed with; the app supplies fetchNewCredentials. */
public abstract class BasicLifecycleCredentialProvider {

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;
}

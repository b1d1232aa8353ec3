// Stand-in for the Tencent COS SDK's CosXmlService (SDK not served by Maven Central here).
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

import java.io.File;

/**
 * The object storage, kept in the app's files folder: the object with key K of bucket B is the
 * file files/cos/B/K.
 */
public class CosXmlService {
    private final Context context;

    /**
     * The config and credential provider are ignored here, while the real service signs its
     * requests with credentials from the provider.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext();
    }

    public File objectFile(String bucket, String cosPath) {
        String key = cosPath.startsWith("/") ? cosPath.substring(1) : cosPath;
        return new File(new File(new File(context.getFilesDir(), "cos"), bucket == null ? "" : bucket), key);
    }
}

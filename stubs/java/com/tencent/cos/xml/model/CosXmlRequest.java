// Stand-in for the Tencent COS SDK's CosXmlRequest (SDK not served by Maven Central here).
package com.tencent.cos.xml.model;

/** A request on one object of a bucket. */
public class CosXmlRequest {
    private final String bucket;
    private final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }
}

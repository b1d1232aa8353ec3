// Stand-in for the Tencent Cloud core SDK's QCloudClientException (SDK not served by Maven Central here).
package com.tencent.qcloud.core.common;

/** A failure on the client side (local file, credentials). */
public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(String message, Throwable cause) {
        super(message, cause);
    }
}

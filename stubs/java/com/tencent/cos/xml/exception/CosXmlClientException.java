// Stand-in for the Tencent COS SDK's CosXmlClientException (SDK not served by Maven Central here).
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

/** An upload failure on the client side (such as a missing local file). */
public class CosXmlClientException extends QCloudClientException {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}

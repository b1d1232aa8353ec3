// Stand-in for the Tencent COS SDK's CosXmlServiceException (SDK not served by Maven Central here).
package com.tencent.cos.xml.exception;

/** An error answered by the storage service. The stand-in has no service, so none is raised. */
public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}

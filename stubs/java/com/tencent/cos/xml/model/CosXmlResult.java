// Stand-in for the Tencent COS SDK's CosXmlResult (SDK not served by Maven Central here).
package com.tencent.cos.xml.model;

/** Result of a request; accessUrl is where the object can be read. */
public class CosXmlResult {
    public String accessUrl;
}

// Stand-in for the Tencent COS SDK's CosXmlServiceConfig (SDK not served by Maven Central here).
package com.tencent.cos.xml;

/** Storage service settings. The stand-in stores locally, so region, protocol and logging do not matter. */
public class CosXmlServiceConfig {

    private CosXmlServiceConfig() {
    }

    public static class Builder {

        public Builder setRegion(String region) {
            return this;
        }

        public Builder isHttps(boolean https) {
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig();
        }
    }
}

// Stand-in for the Tencent COS SDK's TransferConfig (SDK not served by Maven Central here).
package com.tencent.cos.xml.transfer;

/** Transfer settings (none matter for a local copy). */
public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}

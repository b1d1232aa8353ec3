// Stand-in for the Tencent COS SDK's TransferState (SDK not served by Maven Central here).
package com.tencent.cos.xml.transfer;

/** States of an upload. */
public enum TransferState {
    WAITING, IN_PROGRESS, COMPLETED, FAILED
}

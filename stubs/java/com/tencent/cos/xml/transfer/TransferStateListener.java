// Stand-in for the Tencent COS SDK's TransferStateListener (SDK not served by Maven Central here).
package com.tencent.cos.xml.transfer;

/** Told each state an upload goes through. */
public interface TransferStateListener {

    void onStateChanged(TransferState state);
}

// Stand-in for the Hyphenate IM SDK's Xiaomi push receiver EMMiMsgReceiver (SDK not served by Maven Central here).
package com.hyphenate.push.platform.mi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * Receiver of Xiaomi push events. No Xiaomi push service runs with the stand-ins, so nothing
 * sends it events and the IM side has nothing to do with them.
 */
public class EMMiMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }
}

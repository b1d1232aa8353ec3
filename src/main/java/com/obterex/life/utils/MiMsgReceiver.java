/*
 * A Xiaomi push receiver that logs command results and pass-through messages under the tag
 * "MiPush", then hands each one to EMMiMsgReceiver unchanged.
 */
package com.obterex.life.utils;

import android.content.Context;
import android.util.Log;

import com.hyphenate.push.platform.mi.EMMiMsgReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiMsgReceiver extends EMMiMsgReceiver {

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.d("MiPush", "========== 小米推送命令结果 ==========");
        String command = message.getCommand();
        Log.d("MiPush", "command: " + command);
        Log.d("MiPush", "command_arg1: " + message.getCommandArguments());
        // The base class is called after logging so it still processes the command result.
        super.onCommandResult(context, message);
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        Log.d("MiPush", "========== 收到小米推送消息 ==========");
        String msg = message.getContent();
        String msgId = message.getMessageId();
        String topic = message.getTopic();
        Log.d("MiPush", "msg: " + msg);
        Log.d("MiPush", "msgId: " + msgId);
        Log.d("MiPush", "topic: " + topic);
        // Delegating here keeps the base class's own message handling intact; this override only
        // adds logging.
        super.onReceiveMessage(context, message);
    }

}

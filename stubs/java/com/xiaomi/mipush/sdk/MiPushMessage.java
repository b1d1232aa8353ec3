// Stand-in for the Xiaomi push SDK's MiPushMessage (SDK not served by Maven Central here).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A push message. */
public class MiPushMessage implements Serializable {
    /**
     * Only these three fields; Xiaomi's class also carries title, description and extras.
     */
    private String messageId;
    private String content;
    private String topic;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}

// Stand-in for the Hyphenate IM SDK's EMMessage (SDK not served by Maven Central here).
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A text message from the signed-in user to another user, with extension attributes (strings
 * or JSON objects).
 */
public class EMMessage implements Parcelable {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    private String text;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private transient EMCallBack callback;

    private EMMessage() {
    }

    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        EMMessage message = new EMMessage();
        message.msgTime = System.currentTimeMillis();
        message.msgId = message.msgTime + "-" + SEQUENCE.incrementAndGet();
        String user = EMClient.getInstance().getCurrentUser();
        message.from = user == null ? "" : user;
        message.to = toChatUsername;
        message.text = content;
        return message;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    /** The attribute as text (a JSON object attribute as its JSON text), or def when absent. */
    public String getStringAttribute(String key, String def) {
        Object value = attributes.get(key);
        return value == null ? def : value.toString();
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        try {
            return new JSONObject(value.toString());
        } catch (JSONException e) {
            throw new HyphenateException("attribute " + key + " is not a JSON object");
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return callback;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", msgId:" + msgId + ", time:" + msgTime
                + ", body:" + text + ", attributes:" + attributes + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeLong(msgTime);
        dest.writeString(text);
        dest.writeString(new JSONObject(attributes).toString());
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            EMMessage message = new EMMessage();
            message.msgId = in.readString();
            message.from = in.readString();
            message.to = in.readString();
            message.msgTime = in.readLong();
            message.text = in.readString();
            try {
                JSONObject json = new JSONObject(in.readString());
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    message.attributes.put(key, json.get(key));
                }
            } catch (JSONException e) {
                // Written by writeToParcel, so always valid JSON.
            }
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}

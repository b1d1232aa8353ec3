/*
 * Fills a verification-code field from incoming SMS. The constructor records the start time. Every
 * change notice from the SMS provider then queries the inbox for messages dated at or after that
 * time, newest first. Only that newest message is examined. lastSmsId keeps later notices about
 * the same message from reporting its code a second time.
 */
package com.obterex.life.login_register;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store and fills in a verification code: the caller registers this observer on
 * "content://sms/", and each change reads the newest inbox message received since this object was
 * made, takes the first run of 4 to 6 digits from its body and hands it to the listener on the
 * handler's thread. Without the READ_SMS permission nothing is read and nothing is reported.
 */
public class WritePhoneCode extends ContentObserver {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    /** A 4 to 6 digit run that is not part of a longer number. */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private Context context;
    private SmsListener smsListener;
    /** Messages older than this were in the inbox before a code was asked for. */
    private long startTime;
    /** Id of the message already reported, so repeated change events do not refill the field. */
    private long lastSmsId = -1;

    public interface SmsListener {
        void onResult(String code);
    }

    public WritePhoneCode(Context context, Handler handler, SmsListener smsListener) {
        super(handler);
        // The application context is kept when there is one, so an observer left registered does
        // not hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.smsListener = smsListener;
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onChange(boolean selfChange) {
        // Older platforms call the one-argument form. Passing a null uri skips the "raw" check, so
        // the inbox is always queried.
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // The provider also reports its "raw" table while a message is still being written.
        if (uri != null && uri.toString().contains("raw")) {
            return;
        }
        Cursor cursor = null;
        try {
            // The selection date>=startTime, sorted by date desc, makes the first row the newest
            // message since this observer was built. Both startTime and the inbox date column are
            // in milliseconds.
            cursor = context.getContentResolver().query(SMS_INBOX,
                    new String[]{"_id", "body", "date"}, "date>=?",
                    new String[]{String.valueOf(startTime)}, "date desc");
            // No row means no message has arrived since this observer was made.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, and
            // the catch below absorbs it.
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
            String body = cursor.getString(cursor.getColumnIndexOrThrow("body"));
            if (id == lastSmsId || body == null) {
                return;
            }
            // For the body "Code 482913, valid for 5 minutes" the match is "482913". For "Order
            // 1234567" the lookarounds reject every 4 to 6 digit run, so nothing is reported.
            Matcher matcher = CODE_PATTERN.matcher(body);
            if (matcher.find()) {
                // lastSmsId is set only on a match, so a message without a code is examined again
                // on the next notice.
                lastSmsId = id;
                if (smsListener != null) {
                    smsListener.onResult(matcher.group(1));
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No permission to read SMS, or no SMS provider on this device: the code is typed by hand.
        } finally {
            // Closing in finally also covers the early returns above.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}

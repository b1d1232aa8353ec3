/*
 * Converts between server timestamps, sent as text in seconds, and date strings, and builds
 * relative labels for lists and chat. Every call creates its own SimpleDateFormat with
 * Locale.CHINA and the device's default time zone, so no formatter is shared between threads.
 * sameDay compares year and day of year, and both relative-label methods depend on it.
 */
package com.obterex.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them. Timestamps passed as text are in seconds, as the server sends
 * them.
 */
public class TimeUtil {

    /** Formats a timestamp in seconds (a millisecond value is also understood) with pattern. */
    public static String formattimestamp(String pattern, String timestamp) {
        // Null, blank or non-numeric input gives "" rather than an exception.
        if (timestamp == null || timestamp.trim().isEmpty()) {
            return "";
        }
        long value;
        try {
            value = Long.parseLong(timestamp.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        // Values of magnitude 100,000,000,000 or more are taken as milliseconds, the rest as
        // seconds: "1500000000" is multiplied by 1000, while "1500000000000" is used as it is.
        long millis = Math.abs(value) >= 100000000000L ? value : value * 1000;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** The timestamp in seconds of date, read with pattern; "0" when it does not match. */
    public static String formattime(String pattern, String date) {
        if (date == null) {
            return "0";
        }
        try {
            // A date that does not match pattern throws ParseException, which gives "0"; the
            // result is cut to whole seconds, so 90,500 ms gives "90".
            Date parsed = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            return String.valueOf(parsed.getTime() / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }

    /** Now as yyyyMMddHHmmss (used for file names). */
    public static String getCurrentTime() {
        return getCurrentTime("yyyyMMddHHmmss");
    }

    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * How long ago then was at now (both in ms): 刚刚, N分钟前, N小时前, 昨天, then the date.
     */
    public static String FormatTime(long now, long then) {
        long diff = now - then;
        // A then later than now makes diff negative and so also gives "刚刚".
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            // Integer division: 119 s ago gives "1分钟前".
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar nowDay = Calendar.getInstance();
        nowDay.setTimeInMillis(now);
        Calendar thenDay = Calendar.getInstance();
        thenDay.setTimeInMillis(then);
        if (sameDay(nowDay, thenDay)) {
            // Same calendar day and at least an hour ago: 3 h 59 min ago gives "3小时前".
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        // nowDay is moved back one day and stays there for the year check below.
        nowDay.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(nowDay, thenDay)) {
            return "昨天";
        }
        // The year is left out when then falls in the same year as nowDay.
        String pattern = nowDay.get(Calendar.YEAR) == thenDay.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(then));
    }

    /** A chat message's time (ms): HH:mm today, 昨天 HH:mm, MM月dd日 HH:mm this year, else with the year. */
    public static String getNewChatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        if (sameDay(now, then)) {
            pattern = "HH:mm";
        } else {
            Calendar yesterday = Calendar.getInstance();
            // Built from the current time, so it is yesterday at the same clock time; sameDay only
            // looks at its day.
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(yesterday, then)) {
                pattern = "昨天 HH:mm";
            } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
                pattern = "MM月dd日 HH:mm";
            } else {
                pattern = "yyyy年MM月dd日 HH:mm";
            }
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(then.getTime());
    }

    /** A countdown (ms) as HH:mm:ss. */
    public static String stringForTime2(long millis) {
        // Negative input counts as 0; 3,725,000 ms is 3725 s, printed as "01:02:05".
        long totalSeconds = Math.max(millis, 0) / 1000;
        // Hours are not wrapped at 24, so 90,000 s gives "25:00:00".
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Comparing DAY_OF_YEAR alone would match the same day in different years, hence the year
        // test as well.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}

package com.welvato.diy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats unix times (in seconds, usually handed over as strings) and durations.
 */
public class DateUtils {

    /**
     * A duration in seconds as "mm:ss", or "h:mm:ss" from one hour on; 75 gives "01:15".
     */
    public static String secondTFormat(int seconds) {
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * As secondTFormat(int) for a duration given as text; "12.8" counts as 12 seconds and text
     * that is not a number as 0.
     */
    public static String secondTFormat(String seconds) {
        int value = 0;
        try {
            value = (int) Float.parseFloat(seconds.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return secondTFormat(value);
    }

    /**
     * Unix seconds as "yyyy-MM-dd HH:mm".
     */
    public static String timesTwo(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Unix seconds as "yyyy/MM/dd".
     */
    public static String timeslashData(String time) {
        return format(time, "yyyy/MM/dd");
    }

    /**
     * Unix seconds as "yyyy-MM-dd".
     */
    public static String timetodate(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * Whole days from start to end, both unix seconds; 0 when either is not a number.
     */
    public static int days(String start, String end) {
        try {
            long diff = Long.parseLong(end.trim()) - Long.parseLong(start.trim());
            return (int) (diff / (24 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // "" when the time is not a number.
    private static String format(String time, String pattern) {
        try {
            long seconds = Long.parseLong(time.trim());
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

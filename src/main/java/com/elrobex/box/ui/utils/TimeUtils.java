package com.elrobex.box.ui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates from the server's second timestamps.
 */
public class TimeUtils {

    /**
     * seconds: a server timestamp, shown as a day.
     */
    public static String formatDate(long seconds) {
        // Date takes milliseconds. A value already in milliseconds passed here lands 1000 times
        // too far out.
        return timeFormat(seconds * 1000, "yyyy-MM-dd");
    }

    public static String timeFormat(long millis, String pattern) {
        // A new SimpleDateFormat on each call, because instances are not safe to share across
        // threads. The device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * seconds: a server timestamp, shown with its time of day.
     */
    public static String timestampToDate(long seconds) {
        return timeFormat(seconds * 1000, "yyyy-MM-dd HH:mm");
    }
}

/*
 * Static helpers that read the current epoch milliseconds and format an epoch-millisecond value in
 * the default locale and time zone, either as a date alone or as a date with hours and minutes.
 */
package com.yh.librarycommon.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    public static String getShortTime(long time) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // calls.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    public static String getDateTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}

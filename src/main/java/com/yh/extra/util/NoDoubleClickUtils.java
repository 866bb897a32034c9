package com.yh.extra.util;

/**
 * Throttles clicks app-wide: the first call in any 1000 ms window returns false (let it through)
 * and later calls within that window return true. All callers share one static timestamp.
 */
public class NoDoubleClickUtils {

    /**
     * Starting at -1000 makes the first call's interval at least 1000, so it is let through.
     */
    private static long lastClickTime = -1000;

    public static boolean isIntervalClick() {
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;
        // Rejected clicks do not move the timestamp, so the window runs from the last accepted
        // click. A negative interval (clock set back) is accepted.
        if (interval >= 0 && interval < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isDoubleClick() {
        return isIntervalClick();
    }
}

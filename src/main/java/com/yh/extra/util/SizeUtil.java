package com.yh.extra.util;

import android.util.DisplayMetrics;

import com.yh.extra.LCApplication;

/**
 * Converts dp to pixels and reads the screen width, both from the application's display metrics.
 */
public class SizeUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // so 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    private static DisplayMetrics metrics() {
        return LCApplication.getContext().getResources().getDisplayMetrics();
    }
}

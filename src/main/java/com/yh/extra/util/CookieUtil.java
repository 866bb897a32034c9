/*
 * Stores the server's JSESSIONID value in a private "cookie" preferences file. HttpMethod's cookie
 * jar writes and reads it through getJsessionValue and setJsessionValue, and getJsessionId gives
 * the same value in header form.
 */
package com.yh.extra.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.yh.extra.LCApplication;

public class CookieUtil {

    public static String getJsessionId() {
        String value = getJsessionValue();
        // Gives "JSESSIONID=abc" for a stored "abc", or null when none is stored.
        return value == null ? null : "JSESSIONID=" + value;
    }

    public static String getJsessionValue() {
        return preferences().getString("JSESSIONID", null);
    }

    public static void setJsessionValue(String value) {
        // apply() writes to disk in the background, but a later read in this process already sees
        // the new value.
        preferences().edit().putString("JSESSIONID", value).apply();
    }

    // SharedPreferences keeps its values in memory and persists them.
    private static SharedPreferences preferences() {
        return LCApplication.getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
    }
}

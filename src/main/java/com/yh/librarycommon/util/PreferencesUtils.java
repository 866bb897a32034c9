package com.yh.librarycommon.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Groups app settings into three private preference files. The main file holds session data that
 * clearPreferences wipes on re-login; the permanent file keeps values across that wipe. The
 * privacy-policy file holds flags and content strings, each removed by key. Every write uses
 * apply(), so it is visible in memory at once and saved in the background.
 */
public class PreferencesUtils {

    private static SharedPreferences main(Context context) {
        return context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    private static SharedPreferences permanent(Context context) {
        return context.getSharedPreferences("permanent_preferences", Context.MODE_PRIVATE);
    }

    private static SharedPreferences privacyPolicy(Context context) {
        return context.getSharedPreferences("privacy_policy_preferences", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        main(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return main(context).getString(key, null);
    }

    public static void putLong(Context context, String key, long value) {
        main(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // -1 stands for a missing key, so a stored -1 cannot be told apart from none.
        return main(context).getLong(key, -1);
    }

    public static void clearPreferences(Context context) {
        // Wipes only the main file; the permanent and privacy-policy files are untouched.
        main(context).edit().clear().apply();
    }

    public static void putPermanentString(Context context, String key, String value) {
        permanent(context).edit().putString(key, value).apply();
    }

    public static String getPermanentString(Context context, String key) {
        return permanent(context).getString(key, null);
    }

    public static void clearParmanentPreferencesByKey(Context context, String key) {
        permanent(context).edit().remove(key).apply();
    }

    public static void putPrivacyPolicyBoolean(Context context, String key, boolean value) {
        privacyPolicy(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getPrivacyPolicyBoolean(Context context, String key) {
        // A missing key reads as false.
        return privacyPolicy(context).getBoolean(key, false);
    }

    public static void clearPrivacyPolicyByKey(Context context, String key) {
        privacyPolicy(context).edit().remove(key).apply();
    }

    public static void putContentString(Context context, String key, String value) {
        // Shares the privacy-policy file with the boolean flags, so keys used by both kinds of
        // call collide.
        privacyPolicy(context).edit().putString(key, value).apply();
    }

    public static String getContentString(Context context, String key) {
        return privacyPolicy(context).getString(key, null);
    }
}

// Stand-in for Baidu analytics: nothing is sent anywhere; each call is only written to the log.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static void onEvent(Context context, String eventId, String label, int count) {
        Log.d("StatService", "event " + eventId + " " + label + " " + count);
    }

    public static void onPageStart(Context context, String page) {
        Log.d("StatService", "page start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d("StatService", "page end " + page);
    }
}

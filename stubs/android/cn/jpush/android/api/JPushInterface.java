// Stand-in for the JPush client: the push service is not rebuilt here, so this only keeps the alias the app sets.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void cleanTags(Context context, int sequence) {
    }

    public static String getAlias(Context context) {
        return alias;
    }
}

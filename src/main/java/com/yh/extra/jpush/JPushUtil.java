/*
 * Main-thread handler that sets the push alias when it receives message 1001 with the alias String
 * in obj; every other message is ignored.
 */
package com.yh.extra.jpush;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yh.extra.LCApplication;

import cn.jpush.android.api.JPushInterface;

public class JPushUtil {

    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // The sequence argument is always 1, and msg.obj must be a String or this cast
                // throws.
                JPushInterface.setAlias(LCApplication.getContext(), 1, (String) msg.obj);
            }
        }
    };
}

/*
 * Application subclass that stores itself in a static field and sets up routing and push at
 * startup. The static getters hand that instance to utilities that have no Context of their own.
 */
package com.yh.extra;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.jpush.android.api.JPushInterface;

public class LCApplication extends Application {

    private static LCApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getContext returns null only if it is called before
        // Application.onCreate.
        instance = this;
        ARouter.init(this);
        JPushInterface.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static LCApplication getInstance() {
        return instance;
    }
}

package com.yh.extra.util;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.extra.LCApplication;
import com.yh.librarycommon.util.PreferencesUtils;

/**
 * Handles an expired login: clears the main preferences file (user info included), tells the user
 * by toast and routes to the login screen.
 */
public class ReLoginUtil {

    public static void reLogin() {
        // Only the main file is cleared; permanent and privacy-policy preferences survive.
        PreferencesUtils.clearPreferences(LCApplication.getContext());
        ToastUtil.showShortToast("登录已过期，请重新登录");
        ARouter.getInstance().build("/login/LoginActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }
}

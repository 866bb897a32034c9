package com.yh.extra.util;

import android.text.TextUtils;

import com.yh.extra.LCApplication;
import com.yh.librarycommon.util.PreferencesUtils;

/**
 * Treats the user as logged in when a non-empty USERINFO string is stored in the main preferences.
 * ReLoginUtil's clear makes this false.
 */
public class UserInfoUtil {

    public static boolean haveUserInfo() {
        return !TextUtils.isEmpty(PreferencesUtils.getString(LCApplication.getContext(), "USERINFO"));
    }
}

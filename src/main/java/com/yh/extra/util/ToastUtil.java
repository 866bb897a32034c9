package com.yh.extra.util;

import android.widget.Toast;

import com.yh.extra.LCApplication;

/**
 * Shows short or long toasts through the application context, so callers need no Activity.
 */
public class ToastUtil {

    public static void showShortToast(String text) {
        Toast.makeText(LCApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(LCApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }
}

package com.yh.extra.util;

import android.view.View;

import com.yh.learningclan.economiccity.R;
import com.yh.librarycommon.util.NetWorkUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Turns a request error into a user-facing message shown in a warning-colored Snackbar on the
 * given view.
 */
public class ThrowableUtil {

    public static void showSnackBar(Throwable e, View view) {
        String text;
        // Checked first, so when the device is offline the network-failure message wins whatever
        // the exception type.
        if (!NetWorkUtils.haveNetworkConnection(view.getContext()) || e instanceof ConnectException) {
            text = "网络连接失败";
        } else if (e instanceof SocketTimeoutException) {
            text = "网络连接超时";
        } else if (e instanceof HttpException) {
            // Appends the HTTP status, for example a 500 response gives the server-error text
            // followed by 500.
            text = "服务器错误" + ((HttpException) e).code();
        } else {
            text = "未知错误";
        }
        SnackBarUtil.show(view, text, R.color.colorWarning);
    }
}

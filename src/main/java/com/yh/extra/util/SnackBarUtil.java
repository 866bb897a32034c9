package com.yh.extra.util;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Shows a short Snackbar with its background set to the given color resource id.
 */
public class SnackBarUtil {

    public static void show(View view, String text, int colorRes) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
        // colorRes is a resource id resolved through the view's context, not a color value.
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
        snackbar.show();
    }
}

package com.yh.extra.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Turns on JavaScript and DOM storage and makes pages lay out at their own viewport width, zoomed
 * out to fit the screen.
 */
public class WebViewUtil {

    public static void initWebViewSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}

/*
 * Shows a web page in a WebView under a toolbar, chosen by the "title" intent extra. One of two
 * fixed titles picks the privacy policy or the user agreement address from string resources, and
 * that title is also shown on the toolbar.
 */
package com.yh.modulelogin.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.extra.activity.BaseActivity;
import com.yh.extra.util.WebViewUtil;
import com.yh.modulelogin.R;
import com.yh.modulelogin.R2;

public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R2.id.tb_title)
    Toolbar tbTitle;
    @BindView(R2.id.webView)
    WebView webView;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        pageTitle = getIntent().getStringExtra("title");
        tbTitle.setTitle(pageTitle);
        setSupportActionBar(tbTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //调用自己写的初始话webView设置的方法
        WebViewUtil.initWebViewSettings(webView);
        // Text zoom is a percentage, so 300 draws page text at three times the default size.
        webView.getSettings().setTextZoom(300);
        // Matching is exact. Any other or missing title leaves the WebView empty while the toolbar
        // still shows it.
        if ("隐私政策".equals(pageTitle)) {
            webView.loadUrl(getString(R.string.privacy_policy_url));
        } else if ("用户使用协议".equals(pageTitle)) {
            webView.loadUrl(getString(R.string.user_service_agreement_url));
        }
    }
}

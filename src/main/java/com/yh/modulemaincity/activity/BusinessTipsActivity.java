/*
 * Loads a web page whose URL comes from the businessTipsUrl intent extra into a WebView configured
 * by WebViewUtil. The WebView is torn down when the activity is destroyed.
 */
package com.yh.modulemaincity.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.extra.activity.BaseActivity;
import com.yh.extra.util.WebViewUtil;
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.R2;

public class BusinessTipsActivity extends BaseActivity {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.wv_business_tips)
    WebView wvBusinessTips;
    private String businessTipsUrl; // 企业贴士地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_tips);
        ButterKnife.bind(this);

        tlTitle.setTitle("企业贴士");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        businessTipsUrl = getIntent().getStringExtra("businessTipsUrl");

        loadBusinessTips(businessTipsUrl);
    }

    @Override
    protected void onDestroy() {
        if(wvBusinessTips!=null){
            // The WebView is detached from its parent before destroy(), since a WebView is meant
            // to be destroyed only once it is out of the view hierarchy. The try block keeps any
            // teardown exception from skipping super.onDestroy().
            try {
                ViewParent parent = wvBusinessTips.getParent();
                if(parent!=null){
                    ViewGroup viewgroup = (ViewGroup) parent;
                    viewgroup.removeView(wvBusinessTips);
                }

                wvBusinessTips.stopLoading();
                wvBusinessTips.clearHistory();
                wvBusinessTips.clearView();
                wvBusinessTips.removeAllViews();
                wvBusinessTips.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // super.onDestroy() runs last, after the WebView is gone.
        super.onDestroy();
    }

    // 加载企业贴士
    private void loadBusinessTips(String businessTipsUrl) {

        // Settings are applied before loadUrl so they already hold for the first load.
        WebViewUtil.initWebViewSettings(wvBusinessTips);

        wvBusinessTips.loadUrl(businessTipsUrl);

    }

}

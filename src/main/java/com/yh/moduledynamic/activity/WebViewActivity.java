/*
 * Shows one web page, given as the "url" extra, in a WebView carrying the user's session cookie,
 * and turns link taps in that page into native screens. loadPage configures the WebView, stores
 * the session id as a cookie for the url, installs a WebViewClient and then loads the page. The
 * client checks each navigated URL against a fixed list of substrings in order, cuts ids out of
 * the query text and routes through ARouter, loading any other URL in the same WebView.
 * Competition links first call checkWorkAuthority, which asks the server whether the user may
 * submit work.
 */
package com.yh.moduledynamic.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.CookieUtil;
import com.yh.extra.util.WebViewUtil;
import com.yh.moduledynamic.R;
import com.yh.moduledynamic.R2;
import com.yh.moduledynamic.api.DynamicApi;
import com.yh.moduledynamic.bean.GetUnitRequestBean;

/**
 * Description:动态H5页面显示
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.wv_dynamic)
    WebView wvDynamic;

    private DynamicApi dynamicApi;

    /**
     * Ids cut from the last intercepted URL; competeId must be set before checkWorkAuthority runs
     * because its response handler reads the field.
     */
    private String teachingGatherId;
    private String teachingRefId;
    private String competeId;
    private String activityWorkId;
    private String selectedResult;
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_views);
        ButterKnife.bind(this);

        tlTitle.setTitle("详情");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the display on while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        dynamicApi = HttpMethod.getInstance(LCApplication.getContext()).create(DynamicApi.class);

        loadPage(getIntent().getStringExtra("url"));
    }

    private void loadPage(String url) {
        WebViewUtil.initWebViewSettings(wvDynamic);
        //设置cookie
        String sessionId = CookieUtil.getJsessionId();
        // 同步Cookie
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // With no session id the cookie store is left untouched and the page loads with the
        // cookies it already has.
        if (sessionId != null) {
            // 清空之前的Cookie
            cookieManager.removeSessionCookie();
            // 设置JSessionId
            cookieManager.setAcceptCookie(true);
            // Stores the session id string as a cookie for the page url.
            cookieManager.setCookie(url, sessionId);
            // Works only because createInstance was called earlier in this method; it pushes the
            // cookie to storage before the page loads.
            CookieSyncManager.getInstance().sync();
        }
        wvDynamic.setWebViewClient(new WebViewClient() {
            // Called by older WebView versions. Checks run in order and the first matching
            // substring wins, so a URL holding both "teachingGatherId" and "compete" opens the
            // course page.
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("teachingGatherId")) {
                    // The id is everything after the last "=", e.g. "...?teachingGatherId=42"
                    // gives "42".
                    teachingGatherId = url.substring(url.lastIndexOf("=") + 1);
                    ARouter.getInstance().build("/learning/PlantformCourseActivity").withString(
                            "teachingGatherId", teachingGatherId).navigation();
                } else if (url.contains("teachingRefId")) {
                    teachingRefId = url.substring(url.lastIndexOf("=") + 1);
                    ARouter.getInstance().build("/learning/TeachFileActivity").withString(
                            "teachingRefId", teachingRefId).navigation();
                } else if (url.contains("compete")) {
                    competeId = url.substring(url.lastIndexOf("=") + 1);
                    checkWorkAuthority();
                } else if (url.contains("myWork")) {
                    activityWorkId = url.substring(url.lastIndexOf("=") + 1);
                    ARouter.getInstance().build("/main/MyWorkActivity").withString(
                            "activityWorkId", activityWorkId).navigation();
                } else if (url.contains("selectMyWork")) {
                    // Expects two query values: "...?result=1&activityWorkId=9" gives result "1"
                    // (between the first "=" and the first "&") and activityWorkId "9".
                    selectedResult = url.substring(url.indexOf("=") + 1, url.indexOf("&"));
                    activityWorkId = url.substring(url.lastIndexOf("=") + 1);
                    ARouter.getInstance().build("/main/PreviewWorkActivity").withString(
                            "activityWorkId", activityWorkId).withString(
                            "result", selectedResult).withBoolean("selection", false).navigation();
                } else if (url.contains("activityPersonWork")) {
                    // Same split as above: the first value is the work id and the last value the
                    // activity id.
                    activityWorkId = url.substring(url.indexOf("=") + 1, url.indexOf("&"));
                    activityId = url.substring(url.lastIndexOf("=") + 1);
                    ARouter.getInstance().build("/main/PreviewWorkActivity").withString(
                            "activityWorkId", activityWorkId).withString(
                            "activityId", activityId).navigation();
                } else if (url.contains("recommendedCourses")) {
                    ARouter.getInstance().build("/learning/CourseClassificationActivity").navigation();
                } else {
                    // Any other link stays in this WebView; returning true below means the WebView
                    // never loads the URL by itself.
                    view.loadUrl(url);
                }

                return true;
            }

            // Newer WebView versions call this overload; it repeats the same routing on the
            // request's URL, and below Lollipop it does nothing but still returns true.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    if (url.contains("teachingGatherId")) {
                        teachingGatherId = url.substring(url.lastIndexOf("=") + 1);
                        ARouter.getInstance().build("/learning/PlantformCourseActivity").withString(
                                "teachingGatherId", teachingGatherId).navigation();
                    } else if (url.contains("teachingRefId")) {
                        teachingRefId = url.substring(url.lastIndexOf("=") + 1);
                        ARouter.getInstance().build("/learning/TeachFileActivity").withString(
                                "teachingRefId", teachingRefId).navigation();
                    } else if (url.contains("compete")) {
                        competeId = url.substring(url.lastIndexOf("=") + 1);
                        checkWorkAuthority();
                    } else if (url.contains("myWork")) {
                        activityWorkId = url.substring(url.lastIndexOf("=") + 1);
                        ARouter.getInstance().build("/main/MyWorkActivity").withString(
                                "activityWorkId", activityWorkId).navigation();
                    } else if (url.contains("selectMyWork")) {
                        selectedResult = url.substring(url.indexOf("=") + 1, url.indexOf("&"));
                        activityWorkId = url.substring(url.lastIndexOf("=") + 1);
                        ARouter.getInstance().build("/main/PreviewWorkActivity").withString(
                                "activityWorkId", activityWorkId).withString(
                                "result", selectedResult).withBoolean("selection", false).navigation();
                    } else if (url.contains("activityPersonWork")) {
                        activityWorkId = url.substring(url.indexOf("=") + 1, url.indexOf("&"));
                        activityId = url.substring(url.lastIndexOf("=") + 1);
                        ARouter.getInstance().build("/main/PreviewWorkActivity").withString(
                                "activityWorkId", activityWorkId).withString(
                                "activityId", activityId).navigation();
                    } else if (url.contains("recommendedCourses")) {
                        ARouter.getInstance().build("/learning/CourseClassificationActivity").navigation();
                    } else {
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        // The client and cookie are in place before this first load.
        wvDynamic.loadUrl(url);
    }

    //检查是否有作品提交权限
    private void checkWorkAuthority() {
        // Asks for the user's unit request with an empty Object body; the answer decides where the
        // competition link leads.
        Subscription subscription = dynamicApi.fetchUnitRequest(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetUnitRequestBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetUnitRequestBean getUnitRequestBean) {
                        // Only a "00" result navigates: status "1" or "3" opens the participation
                        // screen, any other status the authentication screen, both with competeId.
                        // Other result codes and request errors leave the user on the page.
                        if ("00".equals(getUnitRequestBean.getResultCd())) {
                            if ("1".equals(getUnitRequestBean.getUnitRequestVo().getStatus()) || "3".equals(getUnitRequestBean.getUnitRequestVo().getStatus())) {
                                //有作品提交权限
                                ARouter.getInstance().build("/main/ParticipatingActivity").withString("id", competeId).navigation();
                            } else {
                                //无作品提交权限
                                ARouter.getInstance().build("/main/AuthenticationActivity").withString("id", competeId).navigation();
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}

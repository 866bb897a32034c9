/*
 * Shows a web page whose URL arrives in the "url" intent extra, sending the session cookie with
 * it, and turns taps on links inside the page into native screens instead of page loads. loadPage
 * sets the cookie, installs a WebViewClient and starts loading. Both shouldOverrideUrlLoading
 * overloads check the clicked URL for marker substrings in a fixed order and open the first
 * matching screen, taking ids from the URL text. A "compete" link instead starts an asynchronous
 * status request (checkAuthentication) whose reply, handled on the main thread by
 * handleUnitRequest, chooses between the participation and authentication screens.
 */
package com.yh.modulemaincity.activity;

import android.content.Intent;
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
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.api.MainCityApiService;
import com.yh.modulemaincity.bean.GetUnitRequestBean;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tl_title)
    Toolbar tlTitle;

    @BindView(R.id.wv_announcement)
    WebView wvAnnouncement;

    /**
     * Ids cut out of the most recently clicked link; each branch of shouldOverrideUrlLoading
     * overwrites the ones it uses.
     */
    private String teachingGatherId;
    private String teachingRefId;
    /**
     * Kept as a field because handleUnitRequest reads it only when the network reply arrives, so a
     * later "compete" click before that reply replaces the id that is sent.
     */
    private String competeId;

    private String workId;
    private String activityId;
    private String resultValue;

    /**
     * Retrofit-style service created once in onCreate; checkAuthentication uses it for the status
     * request.
     */
    private MainCityApiService unitApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout; tlTitle and wvAnnouncement are null before this.
        ButterKnife.bind(this);

        // 初始化actionbar
        tlTitle.setTitle("详情");
        setSupportActionBar(tlTitle);
        // Not null here, because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 初始化网络请求接口
        unitApi = HttpMethod.getInstance(LCApplication.getContext()).create(MainCityApiService.class);

        // The same URL is loaded and also used as the address the session cookie is stored under.
        String url = getIntent().getStringExtra("url");
        loadPage(url);
    }

    /**
     * The order matters: settings and cookie first, then the client, then loadUrl, so the first
     * request already carries the cookie and the first link tap is already intercepted.
     */
    private void loadPage(String url) {
        WebViewUtil.initWebViewSettings(wvAnnouncement);
        String cookie = CookieUtil.getJsessionId();

        // createInstance must run before CookieSyncManager.getInstance() below, which needs an
        // existing instance.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookie != null){
            // Clears earlier session cookies so that only the current session id goes with the
            // page; if there is no session id, existing cookies stay as they are.
            cookieManager.removeSessionCookie();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, cookie);
            CookieSyncManager.getInstance().sync();
        }

        wvAnnouncement.setWebViewClient(new WebViewClient() {
            // Overload for older WebView versions; its body repeats the newer overload below, so a
            // change to the routing must be made in both.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Checks run top to bottom and the first match wins; contains is case-sensitive,
                // so a URL with "selectMyWork" does not match the "myWork" test.
                if (url.contains("teachingGatherId")) {
                    // Takes everything after the last '='; for a link ending
                    // "?teachingGatherId=42" the id is "42".
                    teachingGatherId = url.substring(url.lastIndexOf("=") + 1);
                    ARouter.getInstance()
                            .build("/learning/PlantformCourseActivity")
                            .withString("teachingGatherId", teachingGatherId)
                            .navigation();
                }  else if (url.contains("teachingRefId")) {
                    teachingRefId = url.substring(url.lastIndexOf("=") + 1);
                    ARouter.getInstance()
                            .build("/learning/TeachFileActivity")
                            .withString("teachingRefId", teachingRefId)
                            .navigation();
                }  else if (url.contains("compete")) {
                    competeId = url.substring(url.lastIndexOf("=") + 1);
                    // Unlike the other branches this does not navigate at once; the screen is
                    // chosen after the network reply.
                    checkAuthentication();
                }  else if (url.contains("myWork")) {
                    workId = url.substring(url.lastIndexOf("=") + 1);
                    Intent intent = new Intent(WebViewActivity.this, MyWorkActivity.class);
                    intent.putExtra("activityWorkId", workId);
                    startActivity(intent);
                }  else if (url.contains("selectMyWork")) {
                    // Expects at least one '=' before a '&'. For
                    // "…selectMyWork?result=R&workId=W", resultValue is "R" (first '=' up to '&')
                    // and workId is "W" (after the last '=').
                    resultValue = url.substring(url.indexOf("=") +1, url.indexOf("&"));
                    workId = url.substring(url.lastIndexOf("=") + 1);
                    Intent intent = new Intent(WebViewActivity.this, PreviewWorkActivity.class);
                    intent.putExtra("activityWorkId", workId);
                    intent.putExtra("result", resultValue);
                    intent.putExtra("selection", false);
                    startActivity(intent);
                }  else if (url.contains("activityPersonWork")) {
                    // Same pattern with the order reversed: for
                    // "…activityPersonWork?workId=W&activityId=A", workId is "W" and activityId is
                    // "A".
                    workId = url.substring(url.indexOf("=") + 1, url.indexOf("&"));
                    activityId = url.substring(url.lastIndexOf("=") + 1);
                    Intent intent = new Intent(WebViewActivity.this, PreviewWorkActivity.class);
                    intent.putExtra("activityWorkId", workId);
                    intent.putExtra("activityId", activityId);
                    startActivity(intent);
                } else if (url.contains("recommendedCourses")) {
                    ARouter.getInstance().build("/learning/CourseClassificationActivity").navigation();
                } else {
                    // Links with no marker are loaded in this same WebView instead of being passed
                    // to an outside browser.
                    view.loadUrl(url);
                }

                // Returning true tells the WebView that the app has handled the URL, so it never
                // navigates on its own; plain links are loaded only through the else branch.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // The framework calls this overload only on newer Android versions, so this check
                // passes whenever it runs; on older versions the overload above is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    if (url.contains("teachingGatherId")) {
                        teachingGatherId = url.substring(url.lastIndexOf("=") + 1);
                        ARouter.getInstance()
                                .build("/learning/PlantformCourseActivity")
                                .withString("teachingGatherId", teachingGatherId)
                                .navigation();
                    }  else if (url.contains("teachingRefId")) {
                        teachingRefId = url.substring(url.lastIndexOf("=") + 1);
                        ARouter.getInstance()
                                .build("/learning/TeachFileActivity")
                                .withString("teachingRefId", teachingRefId)
                                .navigation();
                    }  else if (url.contains("compete")) {
                        competeId = url.substring(url.lastIndexOf("=") + 1);
                        checkAuthentication();
                    }  else if (url.contains("myWork")) {
                        workId = url.substring(url.lastIndexOf("=") + 1);
                        Intent intent = new Intent(WebViewActivity.this, MyWorkActivity.class);
                        intent.putExtra("activityWorkId", workId);
                        startActivity(intent);
                    }else if (url.contains("selectMyWork")) {
                        resultValue = url.substring(url.indexOf("=") +1, url.indexOf("&"));
                        workId = url.substring(url.lastIndexOf("=") + 1);
                        Intent intent = new Intent(WebViewActivity.this, PreviewWorkActivity.class);
                        intent.putExtra("activityWorkId", workId);
                        intent.putExtra("result", resultValue);
                        intent.putExtra("selection", false);
                        startActivity(intent);
                    }  else if (url.contains("activityPersonWork")) {
                        workId = url.substring(url.indexOf("=") + 1, url.indexOf("&"));
                        activityId = url.substring(url.lastIndexOf("=") + 1);
                        Intent intent = new Intent(WebViewActivity.this, PreviewWorkActivity.class);
                        intent.putExtra("activityWorkId", workId);
                        intent.putExtra("activityId", activityId);
                        startActivity(intent);
                    } else if (url.contains("recommendedCourses")) {
                        ARouter.getInstance().build("/learning/CourseClassificationActivity").navigation();
                    } else {
                        view.loadUrl(url);
                    }
                }
                return true;
            }

            // onPageStarted and onPageFinished only call the defaults and add no behaviour.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // Starts the first load; from here on every link tap goes through the client above.
        wvAnnouncement.loadUrl(url);
    }

    /**
     * Asks the server for the user's unit request status, doing network work on the io scheduler
     * and delivering the result on the main thread, so handleUnitRequest can start activities.
     */
    private void checkAuthentication() {
        // The request body is an empty object; only the response is used.
        Subscription subscription = unitApi.getUnitRequest(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetUnitRequestBean>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(GetUnitRequestBean getUnitRequestBean) {
                        handleUnitRequest(getUnitRequestBean);
                    }
                });

        // Added to the subscriptions collection inherited from BaseActivity, which keeps track of
        // the request alongside the activity's other subscriptions.
        subscriptions.add(subscription);
    }

    // 状态为1或3时进入参与页面，否则进入认证页面
    private void handleUnitRequest(GetUnitRequestBean getUnitRequestBean) {
        Intent intent;
        // Acts only when the result code is "00"; with any other code the tap on a compete link
        // has no visible result.
        if ("00".equals(getUnitRequestBean.getResultCd())) {
            if ("1".equals(getUnitRequestBean.getUnitRequestVo().getStatus()) || "3".equals(getUnitRequestBean.getUnitRequestVo().getStatus())) {
                intent = new Intent(WebViewActivity.this, ParticipatingActivity.class);
                // competeId is read at reply time, not at tap time, and is passed to either screen
                // under the key "id".
                intent.putExtra("id", competeId);
                startActivity(intent);
            } else {
                intent = new Intent(WebViewActivity.this, AuthenticationActivity.class);
                intent.putExtra("id", competeId);
                startActivity(intent);
            }
        }
    }
}

/*
 * Shows a text-only news item in a WebView. onCreate binds the toolbar and WebView, sets up the
 * title and back arrow, builds the API client and reads the news id from the intent. It then sends
 * a type "1" fetch whose HTML content is rendered once the reply arrives on the main thread.
 */
package com.yh.moduledynamic.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ThrowableUtil;
import com.yh.moduledynamic.R;
import com.yh.moduledynamic.R2;
import com.yh.moduledynamic.api.DynamicApi;
import com.yh.moduledynamic.bean.GetEcNewsVoBean;
import com.yh.moduledynamic.entity.GetEcNewsVoEntity;

/**
 * @desciption：经济城文本动态查看界面
 */
public class DynamicTextActivity extends BaseActivity {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.wv_dynamic)
    WebView wvDynamic;

    private DynamicApi dynamicApi;
    private String dynamicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_text);
        ButterKnife.bind(this);

        tlTitle.setTitle("经济城动态");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dynamicApi = HttpMethod.getInstance(LCApplication.getContext()).create(DynamicApi.class);

        //获得新闻id
        Intent intent = getIntent();
        // Used as is; a missing extra leaves the id null in the request.
        dynamicId = intent.getStringExtra("dynamicId");

        loadDynamic(createRequest());
    }

    private GetEcNewsVoEntity createRequest() {
        GetEcNewsVoEntity entity = new GetEcNewsVoEntity();
        // Type "1" marks this as the text variant; the image screen sends "0" to the same
        // endpoint.
        entity.setType("1");
        entity.setId(dynamicId);
        return entity;
    }

    private void loadDynamic(GetEcNewsVoEntity entity) {
        Subscription subscription = dynamicApi.fetchEcNews(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetEcNewsVoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors surface only as a snackbar anchored to the WebView, which stays
                        // empty.
                        ThrowableUtil.showSnackBar(e, wvDynamic);
                    }

                    @Override
                    public void onNext(GetEcNewsVoBean getEcNewsVoBean) {
                        showNews(getEcNewsVoBean);
                    }

                    public void showNews(GetEcNewsVoBean bean) {
                        // Only result code "00" loads content; any other code leaves the WebView
                        // blank without notice.
                        if ("00".equals(bean.getResultCd())) {
                            // The content is rendered as UTF-8 HTML with a null base URL, so
                            // relative links and images in it have no site to resolve against.
                            wvDynamic.loadDataWithBaseURL(null, bean.getNewsVo().getContent(), "text/html", "utf-8", null);
                        }
                    }
                });

        // Kept in the inherited subscriptions collection with any other requests this screen
        // starts.
        subscriptions.add(subscription);
    }
}

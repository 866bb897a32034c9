/*
 * Shows an announcement whose body is HTML, fetching it by the intent's announcementId with
 * request type "0" and rendering the returned content in a WebView. The request runs off the main
 * thread, and only a "00" result changes the screen.
 */
package com.yh.modulemaincity.activity;

import rx.Subscriber;
import rx.Subscription;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.R2;
import com.yh.modulemaincity.api.MainCityApiService;
import com.yh.modulemaincity.bean.GetEcNewsVoBean;
import com.yh.modulemaincity.entity.GetEcNewsVoEntity;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AnnouncementTextActivity extends BaseActivity {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.wv_dynamic)
    WebView wvDynamic;
    private MainCityApiService apiService;
    private String announcementId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_text);
        ButterKnife.bind(this);

        tlTitle.setTitle("详情");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        apiService = HttpMethod.getInstance(LCApplication.getContext()).create(MainCityApiService.class);
        // A missing extra gives null, which is sent as the id.
        announcementId = getIntent().getStringExtra("announcementId");

        GetEcNewsVoEntity entity = createRequest();
        loadAnnouncement(entity);
    }

    private GetEcNewsVoEntity createRequest() {
        GetEcNewsVoEntity entity = new GetEcNewsVoEntity();
        // AnnouncementCheckActivity sends "1" to the same endpoint and shows plain text with
        // images instead.
        entity.setType("0");
        entity.setId(announcementId);
        return entity;
    }

    private void loadAnnouncement(GetEcNewsVoEntity entity) {
        Subscription subscription = apiService.getEcNewsVo(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetEcNewsVoBean>() {
            @Override
            public void onCompleted() {

            }

            // Errors are swallowed: the WebView stays blank and no message is shown.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetEcNewsVoBean bean) {
                if("00".equals(bean.getResultCd())){
                    // With a null base URL the page loads as about:blank, so relative links and
                    // images in the content have nothing to resolve against.
                    wvDynamic.loadDataWithBaseURL (null, bean.getNewsVo().getContent(), "text/html", "utf-8", null);
                }else if("91".equals(bean.getResultCd())){
                    // Result "91" starts a re-login; any other code leaves the page blank.
                    ReLoginUtil.reLogin();
                }
            }
        });
        // Kept in the inherited subscriptions container.
        subscriptions.add(subscription);
    }
}

/*
 * Shows one submitted work, chosen by the activityWorkId extra and fetched from the server when
 * the screen is created. The result code and the work's check status decide what appears: status 1
 * or 2 shows the work section with its name, explanation and first image, with tvText also hidden
 * for status 2; status 3 shows the reject section with the reason. Result code 91 starts a
 * re-login instead. The first image's id is stored so the preview link can pass it to a full-image
 * screen.
 */
package com.yh.modulemaincity.activity;

import rx.Subscriber;
import rx.Subscription;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.R2;
import com.yh.modulemaincity.api.MainCityApiService;
import com.yh.modulemaincity.bean.GetActivityWorkByIdBean;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/main/MyWorkActivity")
public class MyWorkActivity extends BaseActivity {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.tv_theme)
    TextView tvTheme;
    @BindView(R2.id.tv_describe)
    TextView tvDescribe;
    @BindView(R2.id.iv_work)
    ImageView ivWork;
    @BindView(R2.id.tv_preview_work)
    TextView tvPreviewWork;
    @BindView(R2.id.tv_text)
    TextView tvText;
    @BindView(R2.id.ll_work)
    LinearLayout llWork;
    @BindView(R2.id.tv_why)
    TextView tvWhy;
    @BindView(R2.id.ll_reject)
    LinearLayout llReject;
    /**
     * Read from the activityWorkId extra and passed to the request as it is; null if the caller
     * left the extra out.
     */
    private String workId;
    /**
     * Id of the work's first image. It is set when a response with code 00 arrives and handed to
     * the preview screen.
     */
    private String imageId;
    /**
     * API proxy built in onCreate from the shared HTTP client; it must exist before loadWork runs.
     */
    private MainCityApiService workApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        ButterKnife.bind(this);
        tlTitle.setTitle("我的作品");
        setSupportActionBar(tlTitle);
        // Non-null here because the toolbar was just installed as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        workApi = HttpMethod.getInstance(LCApplication.getContext()).create(MainCityApiService.class);
        workId = getIntent().getStringExtra("activityWorkId");
        loadWork(workId);
    }

    /**
     * Requests the work and handles its response on the main thread, where the views may be
     * touched; any error shows a snackbar anchored to the toolbar.
     */
    private void loadWork(String workId) {
        // subscribe on a background scheduler, observe on the main thread
        Subscription subscription = workApi.getActivityWorkById(workId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetActivityWorkByIdBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, tlTitle);
                    }

                    @Override
                    public void onNext(GetActivityWorkByIdBean bean) {
                        handleResult(bean);
                    }

                    // Code 00 is success and 91 triggers a re-login; other codes change nothing.
                    // On success the check status picks the view: 1 shows the work, 2 also hides
                    // tvText, 3 shows the reason prefixed with 原因：, and any other status shows
                    // nothing.
                    public void handleResult(GetActivityWorkByIdBean bean) {
                        if ("00".equals(bean.getResultCd())) {
                            // Set for every successful response, including status 3, where no
                            // image is displayed.
                            imageId = bean.getWork().getImageIdList().get(0).getImageId();
                            if ("1".equals(bean.getWork().getCheckStatus())) {
                                llWork.setVisibility(View.VISIBLE);
                                tvTheme.setText(bean.getWork().getWorkName());
                                tvDescribe.setText(bean.getWork().getExplain());
                                RequestOptions options = new RequestOptions();
                                // The image id string itself is the load model given to Glide,
                                // with default request options.
                                Glide.with(LCApplication.getContext()).load(bean.getWork().getImageIdList().get(0).getImageId())
                                        .apply(options)
                                        .into(ivWork);
                            } else if ("2".equals(bean.getWork().getCheckStatus())) {
                                llWork.setVisibility(View.VISIBLE);
                                tvTheme.setText(bean.getWork().getWorkName());
                                tvDescribe.setText(bean.getWork().getExplain());
                                RequestOptions options = new RequestOptions();
                                Glide.with(LCApplication.getContext()).load(bean.getWork().getImageIdList().get(0).getImageId())
                                        .apply(options)
                                        .into(ivWork);
                                tvText.setVisibility(View.GONE);
                            } else if ("3".equals(bean.getWork().getCheckStatus())) {
                                llReject.setVisibility(View.VISIBLE);
                                tvWhy.setText("原因：" + bean.getWork().getReason());
                            }
                        } else if ("91".equals(bean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }

                    }
                });
        // Kept in the subscriptions collection inherited from the base activity rather than
        // dropped.
        subscriptions.add(subscription);
    }

    /**
     * Opens PhotoViewActivity with the stored imageId under the imagePath extra; before a
     * successful response arrives that extra is null.
     */
    @OnClick(R2.id.tv_preview_work)
    public void onTvPreviewWorkClicked() {
        Intent intent = new Intent(this, PhotoViewActivity.class);
        intent.putExtra("imagePath", imageId);
        startActivity(intent);
    }
}

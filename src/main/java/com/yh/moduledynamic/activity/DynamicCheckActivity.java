/*
 * Shows one economic-city news item with images. onCreate binds the views and builds the API
 * client. It reads the news id from the intent and sends a type "0" fetch. The reply, delivered on
 * the main thread, fills the text views and, when images exist, feeds the same image list to a
 * horizontal thumbnail strip and to a ViewPager. Tapping a thumbnail moves the pager to the
 * matching page.
 */
package com.yh.moduledynamic.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ThrowableUtil;
import com.yh.librarycommon.listener.ChildAttachStateListener;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.moduledynamic.R;
import com.yh.moduledynamic.R2;
import com.yh.moduledynamic.adapter.DynamicCheckAdapter;
import com.yh.moduledynamic.adapter.PhotoPagerAdapter;
import com.yh.moduledynamic.api.DynamicApi;
import com.yh.moduledynamic.bean.GetEcNewsVoBean;
import com.yh.moduledynamic.entity.GetEcNewsVoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @desciption：经济城动态查看页面
 */
public class DynamicCheckActivity extends BaseActivity {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.tv_dynamic_title)
    TextView tvDynamicTitle;
    @BindView(R2.id.tv_dynamic_issuer)
    TextView tvDynamicIssuer;
    @BindView(R2.id.tv_dynamic_time)
    TextView tvDynamicTime;
    @BindView(R2.id.tv_read_number)
    TextView tvReadNumber;
    @BindView(R2.id.rv_dynamic_image)
    RecyclerView rvDynamicImage;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.vp_dynamic_image)
    ViewPager vpDynamicImage;

    private DynamicApi dynamicApi;
    private DynamicCheckAdapter adapter;
    private LinearLayoutManager layoutManager;
    private String dynamicId;
    /**
     * Filled in showNews in image-list order and handed to the pager adapter, so pager page i
     * shows the same image as thumbnail i.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_check);
        ButterKnife.bind(this);

        tlTitle.setTitle("经济城动态");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dynamicApi = HttpMethod.getInstance(LCApplication.getContext()).create(DynamicApi.class);

        //获得新闻id
        Intent intent = getIntent();
        // Read without a default; if the extra is absent the request goes out with a null id.
        dynamicId = intent.getStringExtra("dynamicId");

        //图片阅览区
        adapter = new DynamicCheckAdapter<>(this);
        layoutManager = new LinearLayoutManager(this);
        // The thumbnail strip scrolls sideways, one image after another.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDynamicImage.setAdapter(adapter);
        rvDynamicImage.setLayoutManager(layoutManager);

        loadDynamic(createRequest());

        // Tapping a thumbnail selects the pager page at the same index, which works because the
        // strip and the pager are built from one image list in one order.
        rvDynamicImage.addOnChildAttachStateChangeListener(new ChildAttachStateListener(rvDynamicImage) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // Only DynamicCheckAdapter holders move the pager. Tapped holders of any other
                // type are ignored.
                if (holder instanceof DynamicCheckAdapter.DynamicCheckViewHolder) {
                    DynamicCheckAdapter.DynamicCheckViewHolder viewHolder = (DynamicCheckAdapter.DynamicCheckViewHolder) holder;
                    // For example, tapping the third thumbnail gives adapter position 2, and the
                    // pager shows page 2, the third image.
                    vpDynamicImage.setCurrentItem(viewHolder.getAdapterPosition());
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder view) {

            }
        });
    }

    private GetEcNewsVoEntity createRequest() {
        GetEcNewsVoEntity entity = new GetEcNewsVoEntity();
        // Type "0" is sent for this image screen; the text screen sends "1" to the same endpoint.
        entity.setType("0");
        entity.setId(dynamicId);
        return entity;
    }

    private void loadDynamic(GetEcNewsVoEntity entity) {
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // since showNews touches views.
        Subscription subscription = dynamicApi.fetchEcNews(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetEcNewsVoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only show a snackbar anchored to the content view; the fields
                        // keep their layout defaults.
                        ThrowableUtil.showSnackBar(e, tvContent);
                    }

                    @Override
                    public void onNext(GetEcNewsVoBean getEcNewsVoBean) {
                        showNews(getEcNewsVoBean);
                    }

                    public void showNews(GetEcNewsVoBean bean) {
                        // Only result code "00" fills the screen; any other code is dropped with
                        // no message.
                        if ("00".equals(bean.getResultCd())) {
                            //填充新闻基本信息
                            if (bean.getImageList() != null) {
                                for (GetEcNewsVoBean.ImageListBean imageList : bean.getImageList()) {
                                    imageUrls.add(imageList.getUrl());
                                }
                            }
                            tvDynamicTitle.setText(bean.getNewsVo().getTitle());
                            tvDynamicIssuer.setText(bean.getNewsVo().getSender());
                            // sendTime arrives as a string, is parsed to a long and then formatted
                            // by TimeUtil.getShortTime.
                            tvDynamicTime.setText(TimeUtil.getShortTime(Long.parseLong(bean.getNewsVo().getSendTime())));
                            // The read count is prefixed with the label, so 12 reads shows as
                            // "阅读12".
                            tvReadNumber.setText("阅读" + bean.getNewsVo().getReadTimes());
                            tvContent.setText(bean.getNewsVo().getContent());

                            //填充图片列表
                            if (bean.getImageList() != null && !bean.getImageList().isEmpty()) {
                                vpDynamicImage.setVisibility(View.VISIBLE);
                                PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(DynamicCheckActivity.this, imageUrls);
                                vpDynamicImage.setAdapter(pagerAdapter);

                                // The strip gets the image beans themselves, while the pager got
                                // only their URL strings.
                                adapter.setItems(bean.getImageList());
                            } else {
                                vpDynamicImage.setVisibility(View.GONE);
                                rvDynamicImage.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        // Added to the inherited subscriptions collection, which holds every request this screen
        // starts.
        subscriptions.add(subscription);
    }
}

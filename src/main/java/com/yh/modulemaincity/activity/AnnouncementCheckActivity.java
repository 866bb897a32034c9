/*
 * Shows one announcement fetched by the id from the launching intent: title, sender, time, read
 * count, body text, and its images as both a swipeable pager and a horizontal thumbnail strip.
 * onCreate binds the views, builds the request and starts the load. The response arrives on the
 * main thread and fills the views. Tapping a thumbnail moves the pager to the same index. The
 * image URL list is shared between the response handler and the pager adapter.
 */
package com.yh.modulemaincity.activity;

import rx.Subscriber;
import rx.Subscription;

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
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.librarycommon.listener.ChildAttachStateListener;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.R2;
import com.yh.modulemaincity.adapter.AnnouncementCheckAdapter;
import com.yh.modulemaincity.adapter.ImagePagerAdapter;
import com.yh.modulemaincity.api.MainCityApiService;
import com.yh.modulemaincity.bean.GetEcNewsVoBean;
import com.yh.modulemaincity.entity.GetEcNewsVoEntity;

import java.util.ArrayList;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AnnouncementCheckActivity extends BaseActivity {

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
    private MainCityApiService apiService;
    private String announcementId;
    private AnnouncementCheckAdapter adapter;

    private LinearLayoutManager layoutManager;
    /**
     * Filled only in onNext. It starts empty and loadAnnouncement runs once per onCreate, so it
     * holds the URLs of a single response.
     */
    private List<String> imageUrls=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_check);
        ButterKnife.bind(this);

        tlTitle.setTitle("详情");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        apiService = HttpMethod.getInstance(LCApplication.getContext()).create(MainCityApiService.class);
        // getStringExtra returns null if the extra is missing, and that null is sent as the
        // request id.
        announcementId = getIntent().getStringExtra("announcementId");

        adapter = new AnnouncementCheckAdapter(this);

        layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation turns the thumbnail list into a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDynamicImage.setAdapter(adapter);
        rvDynamicImage.setLayoutManager(layoutManager);

        GetEcNewsVoEntity entity = createRequest();
        loadAnnouncement(entity);

        // 点击图片列表中的条目时，大图切换到对应位置
        rvDynamicImage.addOnChildAttachStateChangeListener(new ChildAttachStateListener(rvDynamicImage) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // Only this adapter's holders move the pager; the value from getAdapterPosition() is used directly
                // as the pager index.
                if(holder instanceof AnnouncementCheckAdapter.AnnouncementCheckViewHolder){
                    AnnouncementCheckAdapter.AnnouncementCheckViewHolder viewHolder = (AnnouncementCheckAdapter.AnnouncementCheckViewHolder) holder;
                    int index = viewHolder.getAdapterPosition();
                    vpDynamicImage.setCurrentItem(index);
                }
            }

            // Long presses on thumbnails do nothing.
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {
            }
        });
    }

    private GetEcNewsVoEntity createRequest() {
        GetEcNewsVoEntity entity = new GetEcNewsVoEntity();
        // Type "1" is what this screen sends to getEcNewsVo; AnnouncementTextActivity sends "0" to
        // the same endpoint and renders the content as HTML.
        entity.setType("1");
        entity.setId(announcementId);
        return entity;
    }

    private void loadAnnouncement(GetEcNewsVoEntity entity) {
        // The request runs on the io scheduler and its callbacks on the main thread, which lets
        // onNext touch views directly.
        Subscription subscription = apiService.getEcNewsVo(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetEcNewsVoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are reported in a Snackbar anchored to the toolbar.
                        ThrowableUtil.showSnackBar(e, tlTitle);
                    }

                    @Override
                    public void onNext(GetEcNewsVoBean bean) {

                        // Only "00" fills the screen and "91" triggers a re-login; any other
                        // result code is ignored and the views keep their layout defaults.
                        if("00".equals(bean.getResultCd())){
                            if(bean.getImageList()!=null){
                                for (GetEcNewsVoBean.ImageListBean image : bean.getImageList()) {
                                    imageUrls.add(image.getUrl());
                                }
                            }

                            tvDynamicTitle.setText(bean.getNewsVo().getTitle());
                            tvDynamicIssuer.setText(bean.getNewsVo().getSender());
                            // sendTime arrives as a string and must parse as a long; a non-numeric
                            // value makes Long.parseLong throw NumberFormatException.
                            tvDynamicTime.setText(TimeUtil.getShortTime(Long.parseLong(bean.getNewsVo().getSendTime())));
                            tvReadNumber.setText("阅读" + bean.getNewsVo().getReadTimes());
                            tvContent.setText(bean.getNewsVo().getContent());

                            if(bean.getImageList()!=null){
                                if(!bean.getImageList().isEmpty()){
                                    // Only the pager is made visible here; the thumbnail list
                                    // keeps whatever visibility the layout gives it.
                                    vpDynamicImage.setVisibility(View.VISIBLE);

                                    // The pager gets imageUrls and the thumbnail adapter gets the
                                    // same image list in the same order, which is what makes a
                                    // thumbnail's adapter position a valid page index.
                                    ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(AnnouncementCheckActivity.this, imageUrls);
                                    vpDynamicImage.setAdapter(imagePagerAdapter);
                                    adapter.setItems(bean.getImageList());
                                }else{
                                    // An empty image list hides both image views, leaving only the
                                    // text.
                                    vpDynamicImage.setVisibility(View.GONE);
                                    rvDynamicImage.setVisibility(View.GONE);
                                }
                            }else{
                                vpDynamicImage.setVisibility(View.GONE);
                                rvDynamicImage.setVisibility(View.GONE);
                            }
                        }else if("91".equals(bean.getResultCd())){
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        // The subscription goes into the inherited subscriptions container rather than being kept
        // in a field here.
        subscriptions.add(subscription);
    }



}

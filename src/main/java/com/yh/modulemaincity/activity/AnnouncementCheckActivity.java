package com.yh.modulemaincity.activity;

import a.h_2;
import a.i;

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
import com.yh.librarycommon.listener.ChildAttachStateListener;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.modulemaincity.AppResources;
import com.yh.modulemaincity.adapter.AnnouncementCheckAdapter;
import com.yh.modulemaincity.adapter.ImagePagerAdapter;
import com.yh.modulemaincity.api.MainCityApiService;
import com.yh.modulemaincity.bean.GetEcNewsVoBean;
import com.yh.modulemaincity.entity.GetEcNewsVoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Announcement detail with images. It requests type "1" for the id in the "announcementId" extra
 * and fills in title, sender, time, read count, text, an image pager and a thumbnail strip.
 */
public class AnnouncementCheckActivity extends BaseActivity {

    @BindView(AppResources.Id.tl_title)
    Toolbar tlTitle;
    @BindView(AppResources.Id.tv_dynamic_title)
    TextView tvDynamicTitle;
    @BindView(AppResources.Id.tv_dynamic_issuer)
    TextView tvDynamicIssuer;
    @BindView(AppResources.Id.tv_dynamic_time)
    TextView tvDynamicTime;
    @BindView(AppResources.Id.tv_read_number)
    TextView tvReadNumber;
    @BindView(AppResources.Id.rv_dynamic_image)
    RecyclerView rvDynamicImage;
    @BindView(AppResources.Id.tv_content)
    TextView tvContent;
    @BindView(AppResources.Id.vp_dynamic_image)
    ViewPager vpDynamicImage;
    private MainCityApiService apiService;
    private String announcementId;
    private AnnouncementCheckAdapter adapter;

    private LinearLayoutManager layoutManager;
    /**
     * Only ever appended to; one successful response fills it with every image URL in list order.
     */
    private List<String> imageUrls=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layout.activity_announcement_check);
        ButterKnife.a(this);

        tlTitle.setTitle("详情");
        setSupportActionBar(tlTitle);
        getSupportActionBar().a(true);

        apiService = HttpMethod.getInstance(LCApplication.getContext()).create(MainCityApiService.class);
        // Null when the extra is missing; it is sent as is.
        announcementId = getIntent().getStringExtra("announcementId");

        adapter = new AnnouncementCheckAdapter(this);

        layoutManager = new LinearLayoutManager(this);
        // Horizontal strip of thumbnails under the big-image pager.
        layoutManager.b(LinearLayoutManager.HORIZONTAL);
        rvDynamicImage.setAdapter(adapter);
        rvDynamicImage.setLayoutManager(layoutManager);

        GetEcNewsVoEntity entity = createRequest();
        loadAnnouncement(entity);

        // 图片列表中的条目显示时，大图切换到对应位置
        rvDynamicImage.a(new ChildAttachStateListener(rvDynamicImage) {
            @Override
            public void onChildAttached(RecyclerView.x holder) {
                // Only this adapter's holders move the pager; the value from e() is used directly
                // as the pager index.
                if(holder instanceof AnnouncementCheckAdapter.AnnouncementCheckViewHolder){
                    AnnouncementCheckAdapter.AnnouncementCheckViewHolder viewHolder = (AnnouncementCheckAdapter.AnnouncementCheckViewHolder) holder;
                    int index = viewHolder.e();
                    vpDynamicImage.setCurrentItem(index);
                }
            }

            @Override
            public void onChildDetached(RecyclerView.x holder) {
            }
        });
    }

    private GetEcNewsVoEntity createRequest() {
        GetEcNewsVoEntity entity = new GetEcNewsVoEntity();
        entity.setType("1");
        entity.setId(announcementId);
        return entity;
    }

    private void loadAnnouncement(GetEcNewsVoEntity entity) {
        i subscription = apiService.getEcNewsVo(entity)
                .b(a.g.a_2.a())
                .a(a.a.b.a_2.a())
                .b(new h_2<GetEcNewsVoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetEcNewsVoBean bean) {

                        // "00" fills the screen and "91" starts re-login; any other code leaves
                        // the screen as laid out.
                        if("00".equals(bean.getResultCd())){
                            if(bean.getImageList()!=null){
                                for (GetEcNewsVoBean.ImageListBean image : bean.getImageList()) {
                                    imageUrls.add(image.getUrl());
                                }
                            }

                            // getNewsVo() must be non-null on "00"; each of these lines
                            // dereferences it.
                            tvDynamicTitle.setText(bean.getNewsVo().getTitle());
                            tvDynamicIssuer.setText(bean.getNewsVo().getSender());
                            // sendTime must be a decimal long string, because parseLong throws
                            // NumberFormatException on null or non-numeric text.
                            tvDynamicTime.setText(TimeUtil.getShortTime(Long.parseLong(bean.getNewsVo().getSendTime())));
                            tvReadNumber.setText("阅读" + bean.getNewsVo().getReadTimes());
                            tvContent.setText(bean.getNewsVo().getContent());

                            // A null and an empty image list both hide the pager and the strip. A
                            // non-empty list shows the pager and leaves the strip's visibility as
                            // in the layout.
                            if(bean.getImageList()!=null){
                                if(!bean.getImageList().isEmpty()){
                                    vpDynamicImage.setVisibility(View.VISIBLE);

                                    // The pager gets the URLs and the strip gets the beans of the
                                    // same list, so position n refers to the same image in both.
                                    ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(AnnouncementCheckActivity.this, imageUrls);
                                    vpDynamicImage.setAdapter(imagePagerAdapter);
                                    adapter.setItems(bean.getImageList());
                                }else{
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
        subscriptionManager.a(subscription);
    }



}

/*
 * Shows one forum post, identified by the "bbsId" intent extra, with its images, counters and
 * first page of comments, and lets the user praise it or submit a comment. onCreate binds the
 * views and sets up two RecyclerViews. It then starts two independent requests through the same
 * BbsApi, for the comment list and for the post detail, whose responses can arrive in either
 * order. Every request runs on the io scheduler, delivers on the main thread and is added to the
 * inherited subscriptions collection. handleDetail sets canPraise and praiseCount, which the
 * praise click later reads, so a praise before the detail arrives finds canPraise still false.
 */
package com.yh.moduleresource.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.SnackBarUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.listener.ChildAttachStateListener;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.librarycommon.util.TimeUtil;
import com.yh.moduleresource.R;
import com.yh.moduleresource.adapter.CommentsAdapter;
import com.yh.moduleresource.adapter.ImageUrlPagerAdapter;
import com.yh.moduleresource.adapter.ResourcesContentAdapter;
import com.yh.moduleresource.api.BbsApi;
import com.yh.moduleresource.bean.GetBbsDetailByIdBean;
import com.yh.moduleresource.bean.ListBbsCommentByIdBean;
import com.yh.moduleresource.dialog.CommentInputDialog;
import com.yh.moduleresource.entity.AddAppraiseEntity;
import com.yh.moduleresource.entity.AddCommentInfoEntity;
import com.yh.moduleresource.entity.GetBbsDetailByIdEntity;
import com.yh.moduleresource.entity.ListBbsCommentByIdEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen by this path; the caller has to put the post id in the "bbsId" extra,
 * because every request sends it.
 */
@Route(path = "/resource/ResourcesContentActivity")
public class ResourcesContentActivity extends BaseActivity {
    /**
     * Created in onCreate and shared by all four requests: detail, comment list, praise and new
     * comment.
     */
    private BbsApi apiService;
    @BindView(R.id.tl_title)
    Toolbar tlTitle;

    @BindView(R.id.ll_praise)
    LinearLayout llPraise;

    @BindView(R.id.iv_praise)
    ImageView ivPraise;

    @BindView(R.id.tv_praise_number)
    TextView tvPraiseNumber;

    @BindView(R.id.tv_user_head)
    TextView tvUserHead;

    @BindView(R.id.tv_resources_content_time)
    TextView tvResourcesContentTime;

    @BindView(R.id.rv_comment_image)
    RecyclerView rvCommentImage;

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.iv_comments)
    ImageView ivComments;

    @BindView(R.id.tv_comments_number)
    TextView tvCommentsNumber;

    @BindView(R.id.rv_comment_details)
    RecyclerView rvCommentDetails;

    @BindView(R.id.tv_resources_content_title)
    TextView tvResourcesContentTitle;

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.nsv_resources_content)
    NestedScrollView nsvResourcesContent;

    @BindView(R.id.view_segmentation)
    View viewSegmentation;

    @BindView(R.id.vp_dynamic_image)
    ViewPager vpDynamicImage;

    private ResourcesContentAdapter resourcesAdapter;
    private LinearLayoutManager imagesLayoutManager;
    private CommentsAdapter commentsAdapter;
    private LinearLayoutManager detailsLayoutManager;
    /**
     * Read once from the intent in onCreate and copied into every request entity; it stays null if
     * the extra is absent.
     */
    private String bbsId;

    //如果为true则可点赞
    private boolean canPraise;
    /**
     * Praise count as text from the last detail response. It is forced to "0" when the response
     * value is null or empty, because the praise handler passes it to Long.parseLong.
     */
    private String praiseCount = "0";
    /**
     * Page number sent with comment requests; buildCommentEntity sets it back to "1" each time.
     */
    private String curPageNo = "1";
    /**
     * True only while a comment request is in flight; its value is mirrored into the adapter's
     * hasMore flag.
     */
    private boolean loadingComments;
    /**
     * Last comment response with code "00"; when it is set, onCreate shows it instead of sending a
     * request.
     */
    private ListBbsCommentByIdBean lastCommentBean;
    /**
     * Image ids from the detail response, in the response's order, handed to the pager adapter.
     */
    private List<String> imageIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resources_content);
        ButterKnife.bind(this);

        tlTitle.setTitle("详情");
        setSupportActionBar(tlTitle);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        apiService = HttpMethod.getInstance(LCApplication.getInstance())
                .create(BbsApi.class);

        bbsId = getIntent().getStringExtra("bbsId");
        resourcesAdapter = new ResourcesContentAdapter(this);
        imagesLayoutManager = new LinearLayoutManager(this);
        // Thumbnails scroll horizontally; the comment list below keeps the default vertical
        // orientation.
        imagesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCommentImage.setAdapter(resourcesAdapter);
        rvCommentImage.setLayoutManager(imagesLayoutManager);

        commentsAdapter = new CommentsAdapter(this);
        detailsLayoutManager = new LinearLayoutManager(this);
        rvCommentDetails.setAdapter(commentsAdapter);
        rvCommentDetails.setLayoutManager(detailsLayoutManager);

        // lastCommentBean is set only by a successful comment load, so while it is null the first
        // page is requested with loadMore false, which replaces the list.
        if (lastCommentBean == null) {
            loadComments(false, buildCommentEntity());
        } else {
            commentsAdapter.setHasMore(false);
            showComments(false, lastCommentBean);
        }

        // A tapped thumbnail moves the pager to the same position. This works because the
        // thumbnail adapter and imageIds are both filled from getBbsImageBaseList in the same
        // order.
        rvCommentImage.addOnChildAttachStateChangeListener(new ChildAttachStateListener(rvCommentImage) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof ResourcesContentAdapter.ResourcesContentViewHolder) {
                    ResourcesContentAdapter.ResourcesContentViewHolder holder = (ResourcesContentAdapter.ResourcesContentViewHolder) viewHolder;
                    vpDynamicImage.setCurrentItem(holder.getAdapterPosition());
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {

            }
        });

        // Sent after the comment request, but nothing makes one response wait for the other.
        loadDetail(buildDetailEntity());
    }

    private GetBbsDetailByIdEntity buildDetailEntity() {
        GetBbsDetailByIdEntity bbsDetailByIdEntity = new GetBbsDetailByIdEntity();
        bbsDetailByIdEntity.setBbsId(bbsId);
        return bbsDetailByIdEntity;
    }

    /**
     * Fills the header, text, images and counters from the post detail. Fields are read only when
     * the result code is "00". Other codes leave the screen as it was laid out; errors also show a
     * snackbar.
     */
    private void loadDetail(GetBbsDetailByIdEntity bbsDetailByIdEntity) {
        Subscription subscription = apiService.getBbsDetailById(bbsDetailByIdEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetBbsDetailByIdBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableUtil.showSnackBar(e, rvCommentDetails);
                    }

                    @Override
                    public void onNext(GetBbsDetailByIdBean bean) {
                        handleDetail(bean);
                    }

                    // getBbsDetail() is used without a null check, so a "00" response has to
                    // include it; any other code leaves every view and field unchanged.
                    public void handleDetail(GetBbsDetailByIdBean bean) {
                        if ("00".equals(bean.getResultCd())) {
                            if (bean.getBbsImageBaseList() != null) {
                                for (GetBbsDetailByIdBean.BbsImageBaseListBean bbsImageBaseListBean : bean.getBbsImageBaseList()) {
                                    imageIds.add(bbsImageBaseListBean.getImageId());
                                }
                            }
                            tvResourcesContentTitle.setText(bean.getBbsDetail().getTitle());
                            tvUserHead.setText(bean.getBbsDetail().getMemberName());

                            // createTime has to be a decimal long string or parseLong throws; when
                            // it is null or empty the time view keeps its layout text.
                            if (bean.getBbsDetail().getCreateTime() != null && !bean.getBbsDetail().getCreateTime().isEmpty()) {
                                tvResourcesContentTime.setText(TimeUtil.getShortTime(Long.parseLong(bean.getBbsDetail().getCreateTime())));
                            }

                            // Pager and thumbnail strip show the same images. When the list is
                            // null or empty both are hidden; otherwise only the pager is made
                            // visible and the strip keeps its layout visibility.
                            if (bean.getBbsImageBaseList() != null && !bean.getBbsImageBaseList().isEmpty()) {
                                vpDynamicImage.setVisibility(View.VISIBLE);
                                ImageUrlPagerAdapter urlPagerAdapter = new ImageUrlPagerAdapter(ResourcesContentActivity.this, imageIds);
                                vpDynamicImage.setAdapter(urlPagerAdapter);
                                resourcesAdapter.setItems(bean.getBbsImageBaseList());
                            } else {
                                vpDynamicImage.setVisibility(View.GONE);
                                rvCommentImage.setVisibility(View.GONE);
                            }
                            tvContent.setText(bean.getBbsDetail().getContent());

                            if (bean.getBbsDetail().getCommentCount() != null && !bean.getBbsDetail().getCommentCount().isEmpty()) {
                                tvCommentsNumber.setText(bean.getBbsDetail().getCommentCount());
                            } else {
                                tvCommentsNumber.setText("0");
                            }

                            // Set first and then replaced by "0" when it is null or empty. For
                            // example, null gives praiseCount "0" and a counter showing "0".
                            praiseCount = bean.getBbsDetail().getPositiveCount();
                            if (bean.getBbsDetail().getPositiveCount() != null && !bean.getBbsDetail().getPositiveCount().isEmpty()) {
                                tvPraiseNumber.setText(bean.getBbsDetail().getPositiveCount());
                            } else {
                                praiseCount = "0";
                                tvPraiseNumber.setText("0");
                            }

                            // Any value other than "0" enables praising. "0" disables it and
                            // applies the same color018DFE tint that a successful praise applies.
                            if (!"0".equals(bean.getBbsDetail().getAppraiseViewType())) {
                                canPraise = true;
                            } else {
                                canPraise = false;
                                ivPraise.setColorFilter(getResources().getColor(R.color.color018DFE));
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Always asks for the first page with 20 items, resetting curPageNo before it is copied into
     * the entity.
     */
    private ListBbsCommentByIdEntity buildCommentEntity() {
        curPageNo = "1";
        ListBbsCommentByIdEntity listBbsCommentByIdEntity = new ListBbsCommentByIdEntity();
        listBbsCommentByIdEntity.setBbsId(bbsId);
        listBbsCommentByIdEntity.setCurPageNo(curPageNo);
        listBbsCommentByIdEntity.setPageSize("20");
        return listBbsCommentByIdEntity;
    }

    /**
     * loadMore is captured for the callback and decides whether the page is appended or replaces
     * the list.
     */
    private void loadComments(final boolean loadMore, ListBbsCommentByIdEntity commentsEntity) {
        loadingComments = true;
        // hasMore is set to true while loading. onError and handleComments both set it back to
        // false before anything else, so it is cleared on network errors and on non-"00" codes.
        commentsAdapter.setHasMore(loadingComments);
        Subscription subscription = apiService.listBbsCommentById(commentsEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListBbsCommentByIdBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingComments = false;
                        commentsAdapter.setHasMore(loadingComments);
                        ThrowableUtil.showSnackBar(e, rvCommentDetails);
                    }

                    @Override
                    public void onNext(ListBbsCommentByIdBean bean) {
                        handleComments(bean);
                    }

                    public void handleComments(ListBbsCommentByIdBean bean) {
                        loadingComments = false;
                        commentsAdapter.setHasMore(loadingComments);
                        // On a non-"00" code both the list and lastCommentBean keep their previous
                        // contents.
                        if ("00".equals(bean.getResultCd())) {
                            lastCommentBean = bean;
                            showComments(loadMore, lastCommentBean);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * A null comment list clears the adapter whatever loadMore is. With loadMore false, a list of
     * 5 replaces the items. With loadMore true, an empty list adds nothing and shows the "no more
     * data" snackbar.
     */
    private void showComments(boolean loadMore, ListBbsCommentByIdBean commentsResultBean) {
        if (commentsResultBean.getCommentList() == null) {
            commentsAdapter.setItems(new ArrayList());
        } else {
            if (loadMore) {
                commentsAdapter.addItems(commentsResultBean.getCommentList());
                if (commentsResultBean.getCommentList().isEmpty()) {
                    showNoMoreDataToast();
                }
            } else {
                commentsAdapter.setItems(commentsResultBean.getCommentList());
            }
        }
    }

    private void showNoMoreDataToast() {
        SnackBarUtil.show(rvCommentDetails, "没有更多数据了", R.color.colorPrimary);
    }

    @OnClick({R.id.ll_praise})
    public void onLlPraiseClicked() {
        if(canPraise){
            // Both flags are sent as "0" and the post id identifies the target; the request is
            // sent only when the detail allowed praising.
            AddAppraiseEntity addAppraiseEntity = new AddAppraiseEntity();
            addAppraiseEntity.setAppraiseFlag("0");
            addAppraiseEntity.setAppraiseType("0");
            addAppraiseEntity.setBbsId(bbsId);
            Subscription subscription = apiService.addAppraise(addAppraiseEntity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResultBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ThrowableUtil.showSnackBar(e, rvCommentDetails);
                        }

                        @Override
                        public void onNext(ResultBean bean) {
                            handlePraise(bean);
                        }

                        public void handlePraise(ResultBean bean) {
                            // On "00" the counter shows praiseCount plus one, e.g. "12" becomes
                            // "13". praiseCount itself is not updated, but canPraise turns false,
                            // so this screen adds at most one.
                            if ("00".equals(bean.getResultCd())) {
                                ivPraise.setColorFilter(getResources().getColor(R.color.color018DFE));
                                tvPraiseNumber.setText(String.valueOf(Long.parseLong(praiseCount)+1));
                                canPraise = false;
                            } else if ("91".equals(bean.getResultCd())) {
                                ReLoginUtil.reLogin();
                            }
                        }
                    });
            subscriptions.add(subscription);
        }else{
            // Shown when canPraise is false, either because the detail marked the post with "0" or
            // because a praise already succeeded.
            ToastUtil.showShortToast("您已经赞过了");
        }
    }


    @OnClick({R.id.tv_comment})
    public void onTvCommentClicked() {
        CommentInputDialog commentInputDialog = new CommentInputDialog(this, R.style.dialog_center);
        // The field is found before show() and read when the listener fires, so the sent text
        // comes from the EditText, trimmed, rather than from the inputText argument.
        final EditText inputEditText = (EditText) commentInputDialog.findViewById(R.id.et_input_message);
        commentInputDialog.setCommentInputListener(new CommentInputDialog.CommentInputListener() {
            @Override
            public void onInput(String inputText) {
                AddCommentInfoEntity addCommentInfoEntity = new AddCommentInfoEntity();
                // Comment type "0" with objectId set to the post id ties the comment to this post.
                addCommentInfoEntity.setCommentType("0");
                addCommentInfoEntity.setContent(inputEditText.getText().toString().trim());
                addCommentInfoEntity.setObjectId(bbsId);
                Subscription subscription = apiService.addCommentInfo(addCommentInfoEntity)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResultBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ThrowableUtil.showSnackBar(e, rvCommentDetails);
                            }

                            @Override
                            public void onNext(ResultBean bean) {
                                handleComment(bean);
                            }

                            public void handleComment(ResultBean bean) {
                                // Success only shows a toast saying the content must pass review
                                // before it appears. The comment list and counter are not
                                // reloaded, and other codes are ignored.
                                if ("00".equals(bean.getResultCd())) {
                                    ToastUtil.showLongToast("根据相关规定，您所发布的内容需要审核后才能显示。");
                                }
                            }
                        });
                subscriptions.add(subscription);
            }
        });
        commentInputDialog.show();
    }
    @OnClick(R.id.vp_dynamic_image)
    public void onVpDynamicImageClicked() {
    }
}

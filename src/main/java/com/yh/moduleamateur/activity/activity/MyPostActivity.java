/*
 * Lists the user's own product posts in a paged RecyclerView filtered by five status tabs, with a
 * banner offering to refresh the refreshable posts. The fields pageNo, status and loading hold the
 * shared state. A tab click resets pageNo to 1, sets status and reloads page one, while scrolling
 * to the end bumps pageNo and appends the next page. Each request runs on the io scheduler and is
 * handled on the main thread, and load-more responses whose tab or page has since changed are
 * discarded. A successful refresh returns to the All tab, and a RefreshEvent from the event bus
 * reloads page one of the current tab.
 */
package com.yh.moduleamateur.activity.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.NoDoubleClickUtils;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.SnackBarUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.moduleamateur.R;
import com.yh.moduleamateur.R2;
import com.yh.moduleamateur.activity.adapter.MyPostAdapter;
import com.yh.moduleamateur.activity.api.EcProductApi;
import com.yh.moduleamateur.activity.bean.CountRefreshableEcProductBean;
import com.yh.moduleamateur.activity.bean.ListMyEcProductBean;
import com.yh.moduleamateur.activity.entity.ListMyEcProductEntity;
import com.yh.moduleamateur.activity.event.RefreshEvent;

/**
 * 我的发布
 */
public class MyPostActivity extends BaseActivity {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.tv_post_number)
    TextView tvPostNumber;
    @BindView(R2.id.tv_all)
    TextView tvAll;
    @BindView(R2.id.tv_published)
    TextView tvPublished;
    @BindView(R2.id.tv_under_review)
    TextView tvUnderReview;
    @BindView(R2.id.tv_rejected)
    TextView tvRejected;
    @BindView(R2.id.tv_undercarriage)
    TextView tvUndercarriage;
    @BindView(R2.id.tv_update)
    TextView tvUpdate;
    @BindView(R2.id.rl_post)
    RelativeLayout rlPost;
    @BindView(R2.id.ll_my_post_no_data)
    LinearLayout llMyPostNoData;
    @BindView(R2.id.rv_my_post)
    RecyclerView rvMyPost;
    private MyPostAdapter adapter;
    /**
     * Kept as a field because the scroll listener reads its child count and positions.
     */
    private LinearLayoutManager layoutManager;

    private EcProductApi api;
    /**
     * Raw count string from the last count response with code 00. It stays null until then, which
     * onTvAllClicked checks before parsing it.
     */
    private String count;
    /**
     * Page number held as a string and starting at "1". Every change parses it with
     * Integer.valueOf and writes it back as a string.
     */
    private String pageNo = "1";
    /**
     * True while a next-page request is in flight, and also after an empty page marks the end. The
     * scroll listener starts no load while it is set.
     */
    private boolean loading;
    /**
     * Status filter sent with every list request. It is empty for the All tab; the other tabs set
     * it in their click handlers.
     */
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);

        ButterKnife.bind(this);
        toolbar.setTitle("我的发布");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        api = HttpMethod.getInstance(LCApplication.getInstance()).create(EcProductApi.class);

        adapter = new MyPostAdapter<>(this);
        layoutManager = new LinearLayoutManager(this);
        rvMyPost.setAdapter(adapter);
        rvMyPost.setLayoutManager(layoutManager);
        // The All tab starts selected to match the initial empty status.
        tvAll.setSelected(true);
        //获得可以刷新的个数
        loadCount();
        //填充列表数据
        loadPosts(false, buildFirstPageEntity());
        //监听列表滑动至底部，加载下一页
        rvMyPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 && !loading) {
                    // Fires once the last item is on screen. For example, 20 items with the first
                    // visible at 12 and 8 children gives 12 + 8 = 20 >= 20. The dy > 0 check
                    // limits this to downward scrolls.
                    if (layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount()) {
                        // Set before the request goes out so that later scroll callbacks don't
                        // start a second load of the same page.
                        loading = true;
                        adapter.setFooterVisible(loading);
                        loadPosts(true, buildNextPageEntity());
                    }
                }
            }
        });
        // Registering lets updateMyPost receive RefreshEvent, and onDestroy unregisters it.
        EventBusManager.getInstance().register(this);
    }

    /**
     * 获得可以刷新的个数
     */
    private void loadCount() {
        // Errors are ignored here. Only a response with code 00 updates the count text and the
        // banner.
        Subscription subscription = api.countRefreshableProduct(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CountRefreshableEcProductBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CountRefreshableEcProductBean countRefreshableEcProductBean) {
                        handleCount(countRefreshableEcProductBean);
                    }

                    public void handleCount(CountRefreshableEcProductBean bean) {
                        String resultCd = bean.getResultCd();
                        // Any other result code leaves count, the text and the banner as they
                        // were.
                        if ("00".equals(resultCd)) {
                            count = bean.getCount();
                            tvPostNumber.setText("您目前有" + count + "个发布，一键擦亮，让您的发布更靠前！");
                            // rlPost is shown only when the count parses to a value above 0.
                            if (Integer.valueOf(count) > 0) {
                                rlPost.setVisibility(View.VISIBLE);
                            } else {
                                rlPost.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        // Added to the inherited subscriptions collection along with every other request in this
        // activity.
        subscriptions.add(subscription);
    }

    /**
     * 第一页的请求参数
     */
    private ListMyEcProductEntity buildFirstPageEntity() {
        ListMyEcProductEntity entity = new ListMyEcProductEntity();
        entity.setCurPageNo(pageNo);
        // Both first and next pages use a fixed page size of 20.
        entity.setPageSize("20");
        entity.setStatus(status);
        return entity;
    }

    /**
     * 下一页的请求参数
     */
    private ListMyEcProductEntity buildNextPageEntity() {
        // Advances before sending, e.g. "3" becomes "4". A failed request moves it back, so the
        // next scroll asks for the same page again.
        pageNo = String.valueOf(Integer.valueOf(pageNo) + 1);
        ListMyEcProductEntity entity = new ListMyEcProductEntity();
        entity.setCurPageNo(pageNo);
        entity.setPageSize("20");
        entity.setStatus(status);
        return entity;
    }

    /**
     * 填充列表数据
     */
    private void loadPosts(final boolean isLoadMore, final ListMyEcProductEntity entity) {
        // The entity is captured so that the callbacks can compare the page and status it asked
        // for with the current fields.
        Subscription subscription = api.listMyProduct(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListMyEcProductBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A next page asked for by a tab or page no longer current is dropped.
                        if (isLoadMore && !isCurrentPage(entity)) {
                            return;
                        }
                        loading = false;
                        adapter.setFooterVisible(loading);
                        // Any failed load that is not dropped, first page or next, shows the
                        // no-data view.
                        llMyPostNoData.setVisibility(View.VISIBLE);
                        if (isLoadMore) {
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }
                    }

                    @Override
                    public void onNext(ListMyEcProductBean listMyEcProductBean) {
                        handlePosts(listMyEcProductBean);
                    }

                    public void handlePosts(ListMyEcProductBean bean) {
                        // Only load-more responses go through this check, so a first-page response
                        // is always applied.
                        if (isLoadMore && !isCurrentPage(entity)) {
                            return;
                        }
                        // Cleared before the result code is checked, so any current response
                        // re-enables paging.
                        loading = false;
                        adapter.setFooterVisible(loading);
                        if ("00".equals(bean.getResultCd())) {
                            llMyPostNoData.setVisibility(View.GONE);
                            if (isLoadMore) {
                                // addItems appends a next page to the list, whereas setItems below
                                // replaces the whole list for a first page.
                                adapter.addItems(bean.getEcProductList());
                                if (bean.getEcProductList().isEmpty()) {
                                    // Setting loading again stops the scroll listener from asking
                                    // for more pages. The next first-page response clears it.
                                    loading = true;
                                    showNoMoreData();
                                }
                            } else {
                                adapter.setItems(bean.getEcProductList());
                                if (bean.getEcProductList().isEmpty()) {
                                    llMyPostNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if ("91".equals(bean.getResultCd())) {
                            // Result code 91 hands off to ReLoginUtil.reLogin and leaves pageNo as
                            // it is.
                            ReLoginUtil.reLogin();
                        } else if (isLoadMore) {
                            // Any other code on a next page rolls pageNo back by one, as onError
                            // does.
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * True while the tab and page the entity asks for are still the ones shown.
     */
    private boolean isCurrentPage(ListMyEcProductEntity entity) {
        // For example, a page-3 request made on the All tab becomes stale once a tab click resets
        // pageNo to "1" or changes status.
        return status.equals(entity.getStatus()) && pageNo.equals(entity.getCurPageNo());
    }

    /**
     * 显示无更多数据
     */
    private void showNoMoreData() {
        SnackBarUtil.show(rvMyPost, "没有更多数据了", R.color.colorPrimary);
    }

    @OnClick(R2.id.tv_all)
    public void onTvAllClicked() {
        // Every tab handler follows the same order: clear the selections, select itself, set the
        // banner, then set pageNo and status before buildFirstPageEntity reads them.
        resetTabSelection();
        tvAll.setSelected(true);
        // The banner comes back here only once a count has loaded and is above 0, as in handleCount.
        if (count != null && Integer.valueOf(count) > 0) {
            rlPost.setVisibility(View.VISIBLE);
        }
        pageNo = "1";
        status = "";
        loadPosts(false, buildFirstPageEntity());
    }

    @OnClick(R2.id.tv_published)
    public void onTvPublishedClicked() {
        resetTabSelection();
        tvPublished.setSelected(true);
        // Only the All tab can show the banner; every other tab hides it.
        rlPost.setVisibility(View.GONE);
        pageNo = "1";
        status = "3";
        loadPosts(false, buildFirstPageEntity());
    }

    @OnClick(R2.id.tv_under_review)
    public void onTvUnderReviewClicked() {
        resetTabSelection();
        tvUnderReview.setSelected(true);
        rlPost.setVisibility(View.GONE);
        pageNo = "1";
        status = "1";
        loadPosts(false, buildFirstPageEntity());
    }

    @OnClick(R2.id.tv_rejected)
    public void onTvRejectedClicked() {
        resetTabSelection();
        tvRejected.setSelected(true);
        rlPost.setVisibility(View.GONE);
        pageNo = "1";
        status = "2";
        loadPosts(false, buildFirstPageEntity());
    }

    @OnClick(R2.id.tv_undercarriage)
    public void onTvUndercarriageClicked() {
        resetTabSelection();
        tvUndercarriage.setSelected(true);
        rlPost.setVisibility(View.GONE);
        pageNo = "1";
        status = "0";
        loadPosts(false, buildFirstPageEntity());
    }

    /**
     * 重置tab选中状态
     */
    private void resetTabSelection() {
        tvAll.setSelected(false);
        tvPublished.setSelected(false);
        tvUnderReview.setSelected(false);
        tvRejected.setSelected(false);
        tvUndercarriage.setSelected(false);
    }

    @OnClick(R2.id.tv_update)
    public void onTvUpdateClicked() {
        // The refresh request is sent only when isIntervalClick() returns false.
        if (!NoDoubleClickUtils.isIntervalClick()) {
            refreshProducts();
        }
    }

    /**
     * 擦亮产品
     */
    private void refreshProducts() {
        // Errors and codes other than 00 are ignored, so the banner and the list stay as they are.
        Subscription subscription = api.refreshProduct(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleRefreshResult(resultBean);
                    }

                    public void handleRefreshResult(ResultBean bean) {
                        if ("00".equals(bean.getResultCd())) {
                            ToastUtil.showShortToast("产品擦亮成功");
                            // On success the banner hides and the view returns to page one of the
                            // All tab, as a tab click would, but without showing the banner again.
                            rlPost.setVisibility(View.GONE);
                            resetTabSelection();
                            tvAll.setSelected(true);
                            pageNo = "1";
                            status = "";
                            loadPosts(false, buildFirstPageEntity());
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 更新我的发布
     */
    @Subscribe
    public void updateMyPost(RefreshEvent refreshEvent) {
        // Keeps the current status tab and its selection, and only resets to page one.
        pageNo = "1";
        loadPosts(false, buildFirstPageEntity());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so the bus drops its reference to the
        // destroyed activity.
        EventBusManager.getInstance().unregister(this);
    }
}

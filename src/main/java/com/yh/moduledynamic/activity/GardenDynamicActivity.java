/*
 * Shows a paged, pull-to-refresh list of news items of type "0" from DynamicApi, 20 per page, and
 * opens a detail screen when an item is tapped. onCreate wires the views and requests the first
 * page; swipe refresh reloads page one, and scrolling to the bottom loads the next page. Both
 * paths go through requestNews, which calls the API on an IO thread and handles the result on the
 * main thread, passing successes to showNews to replace or extend the adapter's items. pageNo and
 * loading are shared by these paths: pageNo is rolled back when an appended page fails, and
 * loading blocks overlapping next-page loads.
 */
package com.yh.moduledynamic.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.SnackBarUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.listener.ChildAttachStateListener;
import com.yh.librarycommon.util.NetWorkUtils;
import com.yh.moduledynamic.R;
import com.yh.moduledynamic.R2;
import com.yh.moduledynamic.adapter.GardenDynamicAdapter;
import com.yh.moduledynamic.api.DynamicApi;
import com.yh.moduledynamic.bean.ListEcNewsVoBean;
import com.yh.moduledynamic.entity.ListEcNewsVoEntity;

import java.util.ArrayList;

/**
 * Registered with ARouter under this path so other modules can open the screen by path.
 */
@Route(path = "/dynamic/GardenDynamicActivity")
public class GardenDynamicActivity extends BaseActivity {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.srl_garden_dynamic)
    SwipeRefreshLayout srlGardenDynamic;
    @BindView(R2.id.rv_garden_dynamic)
    RecyclerView rvGardenDynamic;
    @BindView(R2.id.ll_fragment_sys_notice_no_data)
    LinearLayout llFragmentSysNoticeNoData;

    private GardenDynamicAdapter adapter;
    private DynamicApi dynamicApi;

    /**
     * Last page number requested, kept as a string because the request entity takes strings;
     * buildFirstPageEntity resets it to "1" and loadNextPage raises it by one.
     */
    private String pageNo = "1";

    /**
     * True from the moment a next-page load is triggered until requestNews gets a response or
     * error, or the network check fails; it stops the scroll listener from starting a second page
     * load meanwhile.
     */
    private boolean loading;
    private LinearLayoutManager layoutManager;

    /**
     * Holds the last response whose result code was "00"; onCreate shows it instead of making a
     * request when it is set.
     */
    private ListEcNewsVoBean cachedBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garden_dynamic);
        ButterKnife.bind(this);

        tlTitle.setTitle("经济城动态");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dynamicApi = HttpMethod.getInstance(LCApplication.getContext()).create(DynamicApi.class);

        //刷新动画
        srlGardenDynamic.setColorSchemeResources(R.color.colorPrimary);
        // The refresh spinner rests 24dp below the top; applyDimension converts that to pixels for
        // the screen, e.g. 72px at a density of 3.0.
        srlGardenDynamic.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        //初始化recycler
        adapter = new GardenDynamicAdapter<>(this);
        layoutManager = new LinearLayoutManager(GardenDynamicActivity.this);
        rvGardenDynamic.setLayoutManager(layoutManager);
        rvGardenDynamic.setAdapter(adapter);

        // With no cached response, show the spinner and request page one; otherwise show the
        // cached list with hasMore cleared on the adapter.
        if (cachedBean == null) {
            srlGardenDynamic.setRefreshing(true);
            requestNews(false, buildFirstPageEntity());
        } else {
            adapter.setHasMore(false);
            showNews(false, cachedBean);
        }

        //刷新响应
        srlGardenDynamic.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting defers the request to a later pass of the main thread's message queue
                // instead of running it inside the refresh callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        srlGardenDynamic.setRefreshing(true);
                        requestNews(false, buildFirstPageEntity());
                    }
                });
            }
        });

        //加载更多
        rvGardenDynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    // Triggers once the last item is in view: 5 visible children starting at
                    // position 15 with 20 items gives 5 + 15 >= 20. Setting loading first keeps
                    // later scroll events from queueing another load.
                    if (!loading && (layoutManager.getChildCount() + layoutManager
                            .findFirstVisibleItemPosition()
                            >= layoutManager.getItemCount())) {
                        loading = true;
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Without a connection the page number is not advanced and loading
                                // is reset, so a later scroll can try again.
                                if (NetWorkUtils.haveNetworkConnection(LCApplication.getContext())) {
                                    loadNextPage();
                                } else {
                                    loading = false;
                                    ToastUtil.showShortToast("哎呀！网络出了点问题");
                                }
                            }
                        });
                    }
                }
            }
        });
        //处理点击事件
        rvGardenDynamic.addOnChildAttachStateChangeListener(new ChildAttachStateListener(rvGardenDynamic) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // Only news holders react to taps; any other holder type is ignored.
                if (holder instanceof GardenDynamicAdapter.GardenDynamicHolder) {
                    GardenDynamicAdapter.GardenDynamicHolder gardenDynamicHolder =
                            (GardenDynamicAdapter.GardenDynamicHolder) holder;
                    // contentType picks the target: "0" and "1" open local detail screens with the
                    // news id, "2" opens the item's url in WebViewActivity, "3" and "4" route to
                    // learning screens with bannerUrl as the id, and any other value does nothing.
                    if ("0".equals(gardenDynamicHolder.contentType)) {
                        Intent dynamicCheckIntent = new Intent(GardenDynamicActivity.this, DynamicCheckActivity.class);
                        dynamicCheckIntent.putExtra("dynamicId", gardenDynamicHolder.newsId);
                        startActivity(dynamicCheckIntent);
                    } else if ("1".equals(gardenDynamicHolder.contentType)) {
                        Intent dynamicTextIntent = new Intent(GardenDynamicActivity.this, DynamicTextActivity.class);
                        dynamicTextIntent.putExtra("dynamicId", gardenDynamicHolder.newsId);
                        startActivity(dynamicTextIntent);
                    } else if ("2".equals(gardenDynamicHolder.contentType)) {
                        Intent dynamicWebViewIntent = new Intent(GardenDynamicActivity.this, WebViewActivity.class);
                        dynamicWebViewIntent.putExtra("url", gardenDynamicHolder.url);
                        startActivity(dynamicWebViewIntent);
                    } else if ("3".equals(gardenDynamicHolder.contentType)) {
                        ARouter.getInstance().build("/learning/PlantformCourseActivity").withString("teachingGatherId",
                                gardenDynamicHolder.bannerUrl).navigation();
                    } else if ("4".equals(gardenDynamicHolder.contentType)) {
                        ARouter.getInstance().build("/learning/TeachFileActivity").withString("teachingRefId",
                                gardenDynamicHolder.bannerUrl).navigation();
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder holder) {

            }
        });
    }

    //创建首页请求实体
    private ListEcNewsVoEntity buildFirstPageEntity() {
        // Resets pageNo as a side effect, so a refresh restarts paging and the next scroll load
        // asks for page 2.
        pageNo = "1";
        ListEcNewsVoEntity entity = new ListEcNewsVoEntity();
        entity.setType("0");
        entity.setCurPageNo(pageNo);
        entity.setPageSize("20");
        return entity;
    }

    //加载下一页
    private void loadNextPage() {
        // Advances the shared counter before the request, e.g. "3" becomes "4"; requestNews undoes
        // this if the page fails.
        pageNo = String.valueOf(Integer.valueOf(pageNo) + 1);
        ListEcNewsVoEntity entity = new ListEcNewsVoEntity();
        entity.setType("0");
        entity.setCurPageNo(pageNo);
        entity.setPageSize("20");
        requestNews(true, entity);
    }

    //请求新闻
    private void requestNews(final boolean append, ListEcNewsVoEntity entity) {
        // append decides whether a result replaces the list (first page) or is added to it (next
        // page).
        Subscription subscription = dynamicApi.listEcNews(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListEcNewsVoBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back the page advanced in loadNextPage so the same page is asked
                        // for again next time.
                        if (append) {
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }
                        // loading is false here, so the spinner stops and the adapter's hasMore is
                        // cleared; the empty-data view is shown even when items are already
                        // listed.
                        loading = false;
                        srlGardenDynamic.setRefreshing(loading);
                        llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
                        adapter.setHasMore(loading);
                        ThrowableUtil.showSnackBar(e, rvGardenDynamic);
                    }

                    @Override
                    public void onNext(ListEcNewsVoBean listEcNewsVoBean) {
                        loading = false;
                        srlGardenDynamic.setRefreshing(loading);
                        adapter.setHasMore(loading);
                        // Only "00" counts as success and is cached and shown; any other code
                        // leaves the list as it is, and a failed appended page is rolled back as
                        // in onError.
                        if ("00".equals(listEcNewsVoBean.getResultCd())) {
                            cachedBean = listEcNewsVoBean;
                            showNews(append, cachedBean);
                        } else if (append) {
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }
                    }
                });
        // Kept in the subscriptions collection inherited from BaseActivity.
        subscriptions.add(subscription);
    }

    //显示新闻
    private void showNews(boolean append, ListEcNewsVoBean listEcNewsVoBean) {
        // Hides the empty-data view first; the branches below show it again only for an empty or
        // null first page.
        llFragmentSysNoticeNoData.setVisibility(View.GONE);
        // A null list on a next-page load means there are no more pages; on a first-page load it
        // clears the list and shows the empty view.
        if (listEcNewsVoBean.getNewsVoList() == null && append) {
            showNoMoreToast();
        } else if (listEcNewsVoBean.getNewsVoList() == null) {
            adapter.setItems(new ArrayList());
            llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
        } else {
            if (append) {
                adapter.appendItems(listEcNewsVoBean.getNewsVoList());
                // An empty appended page leaves the list unchanged and tells the user nothing more
                // is available.
                if (listEcNewsVoBean.getNewsVoList().isEmpty()) {
                    showNoMoreToast();
                }
            } else {
                adapter.setItems(listEcNewsVoBean.getNewsVoList());
                if (listEcNewsVoBean.getNewsVoList().isEmpty()) {
                    llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //没有更多数据提示
    private void showNoMoreToast() {
        SnackBarUtil.show(srlGardenDynamic, "没有更多数据了", R.color.colorPrimary);
    }

}

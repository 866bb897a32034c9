/*
 * Shows a paged, pull-to-refresh list of posts in two tabs, the shared area (selected at start)
 * and the communication area, which differ only in the bbsType they send. Tab clicks,
 * pull-to-refresh and scrolling to the bottom each build a ListBbsEntity through one of four page
 * builders and pass it to requestBbsList. requestBbsList calls BbsApi on an IO thread and handles
 * the answer on the main thread. The selected state of the two tab TextViews decides which builder
 * runs, and both tabs share pageNo and loading, so a tab switch always restarts at page one.
 * Successful answers go to showBbsList, which either replaces the adapter's items or appends to
 * them.
 */
package com.yh.moduleresource.activity;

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
import android.widget.RelativeLayout;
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
import com.yh.librarycommon.util.NetWorkUtils;
import com.yh.moduleresource.R;
import com.yh.moduleresource.adapter.ResourcesSharedAdapter;
import com.yh.moduleresource.api.BbsApi;
import com.yh.moduleresource.bean.ListBbsBean;
import com.yh.moduleresource.entity.ListBbsEntity;

import java.util.ArrayList;

/**
 * Registered under this path with ARouter, so other modules can open the screen by path instead of
 * by class.
 */
@Route(path = "/resource/ResourcesSharedActivity")
public class ResourcesSharedActivity extends BaseActivity {
    /**
     * These views are set by ButterKnife.bind in onCreate through the generated binding, which
     * also clears them on unbind.
     */
    @BindView(R.id.tl_title)
    Toolbar tlTitle;
    @BindView(R.id.tv_communication_area)
    TextView tvCommunicationArea;
    @BindView(R.id.tv_shared_area)
    TextView tvSharedArea;
    @BindView(R.id.rl_shared_title)
    RelativeLayout rlSharedTitle;
    @BindView(R.id.rv_communication)
    RecyclerView rvCommunication;
    @BindView(R.id.srl_communication)
    SwipeRefreshLayout srlCommunication;
    @BindView(R.id.ll_fragment_individual_bbs_no_data)
    LinearLayout llFragmentIndividualBbsNoData;
    @BindView(R.id.ll_release)
    LinearLayout llRelease;
    /**
     * Page number is kept as a numeric string and shared by both tabs. The first-page builders
     * reset it to "1", and each next-page builder adds one ("1" becomes "2"); a next page that
     * fails or is not "00" takes it back. It only ever holds digits, so Integer.valueOf works.
     */
    private String pageNo = "1";
    /**
     * requestBbsList sets this to its loadMore flag, so only a next-page request holds it true.
     * The scroll listener starts no request while it is set, and each response, each error and the
     * offline branch clear it.
     */
    private boolean loading;
    private ResourcesSharedAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Assigned only in handleBbsList after a "00" result; onCreate shows it instead of requesting
     * when it is not null.
     */
    private ListBbsBean cachedBean;
    /**
     * Created by HttpMethod in onCreate; every list request goes through its listBbs.
     */
    private BbsApi bbsService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resources_shared);
        ButterKnife.bind(this);

        tlTitle.setTitle("企业风采");
        setSupportActionBar(tlTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Because the shared tab starts selected, the first request uses createSharedFirstPage,
        // and refresh and paging pick the shared builders until the other tab is clicked.
        tvSharedArea.setSelected(true);

        bbsService = HttpMethod.getInstance(LCApplication.getContext()).create(BbsApi.class);
        srlCommunication.setColorSchemeResources(R.color.colorPrimary);

        //设置刷新区域的显示位置
        srlCommunication.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics()));

        adapter = new ResourcesSharedAdapter(this);
        layoutManager = new LinearLayoutManager(this);

        rvCommunication.setAdapter(adapter);
        rvCommunication.setLayoutManager(layoutManager);


        // With no cached response the spinner shows and page one of the shared tab is requested.
        // Otherwise the cached list is shown as a first page with the footer hidden.
        if (cachedBean == null) {
            srlCommunication.setRefreshing(true);
            requestBbsList(false, createSharedFirstPage());
        } else {
            adapter.setShowFooter(false);
            showBbsList(false, cachedBean);
        }

        srlCommunication.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request is posted to a Handler on the current thread's looper, so it runs
                // after onRefresh returns. Refresh always restarts the selected tab at page one,
                // which also resets pageNo.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        srlCommunication.setRefreshing(true);
                        if (tvCommunicationArea.isSelected()) {
                            requestBbsList(false, createCommunicationFirstPage());
                        }
                        if (tvSharedArea.isSelected()) {
                            requestBbsList(false, createSharedFirstPage());
                        }
                    }
                });
            }
        });

        //绑定滚动监听，检测是否到底
        rvCommunication.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    if (!loading) {
                        // The last item is reached when the visible children plus the first
                        // visible position cover the item count. With 20 items, 8 children and
                        // first position 12, 8 + 12 = 20 >= 20, so the next page loads.
                        if (layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount()) {
                            // Set before posting, so later scroll events in the same gesture
                            // cannot post a second request.
                            loading = true;
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (NetWorkUtils.haveNetworkConnection(LCApplication.getContext())) {
                                        if (tvCommunicationArea.isSelected()) {
                                            requestBbsList(true, createCommunicationNextPage());
                                        }
                                        if (tvSharedArea.isSelected()) {
                                            requestBbsList(true, createSharedNextPage());
                                        }
                                    } else {
                                        // With no connection, no request is made, paging is
                                        // allowed again and a toast is shown.
                                        loading = false;
                                        ToastUtil.showShortToast("哎呀！网络出了点问题");
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
        // Item clicks arrive through ChildAttachStateListener. Only ResourcesSharedViewHolder
        // items open ResourcesContentActivity, and each passes the holder's bbsId as the "bbsId"
        // extra.
        rvCommunication.addOnChildAttachStateChangeListener(new ChildAttachStateListener(rvCommunication) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof ResourcesSharedAdapter.ResourcesSharedViewHolder) {
                    ResourcesSharedAdapter.ResourcesSharedViewHolder holder = (ResourcesSharedAdapter.ResourcesSharedViewHolder) viewHolder;
                    Intent intent = new Intent(ResourcesSharedActivity.this, ResourcesContentActivity.class);
                    intent.putExtra("bbsId", holder.bbsId);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
            }
        });
    }

    /**
     * Communication tab, page one: pageNo goes back to "1", and the request asks for 20 items of
     * bbsType "22".
     */
    private ListBbsEntity createCommunicationFirstPage() {
        pageNo = "1";
        ListBbsEntity bbsEntity = new ListBbsEntity();
        bbsEntity.setCurPageNo(pageNo);
        bbsEntity.setPageSize("20");
        bbsEntity.setBbsType("22");
        return bbsEntity;
    }

    /**
     * pageNo is raised before the entity is built, so the entity and the field hold the same new
     * number that requestBbsList may take back.
     */
    private ListBbsEntity createCommunicationNextPage() {
        pageNo = String.valueOf(Integer.valueOf(pageNo) + 1);
        ListBbsEntity bbsEntity = new ListBbsEntity();
        bbsEntity.setCurPageNo(pageNo);
        bbsEntity.setPageSize("20");
        bbsEntity.setBbsType("22");
        return bbsEntity;
    }

    /**
     * Same as createCommunicationFirstPage but with bbsType "21", the value onLlReleaseClicked
     * also sends for the shared tab.
     */
    private ListBbsEntity createSharedFirstPage() {
        pageNo = "1";
        ListBbsEntity bbsEntity = new ListBbsEntity();
        bbsEntity.setCurPageNo(pageNo);
        bbsEntity.setPageSize("20");
        bbsEntity.setBbsType("21");
        return bbsEntity;
    }

    /**
     * Same as createCommunicationNextPage but with bbsType "21".
     */
    private ListBbsEntity createSharedNextPage() {
        pageNo = String.valueOf(Integer.valueOf(pageNo) + 1);
        ListBbsEntity bbsEntity = new ListBbsEntity();
        bbsEntity.setCurPageNo(pageNo);
        bbsEntity.setPageSize("20");
        bbsEntity.setBbsType("21");
        return bbsEntity;
    }

    /**
     * Sends one list request and routes its answer. loadMore decides between replacing the list
     * and appending to it, and tells the handlers whether to undo the page increment. observeOn
     * makes every Subscriber callback run on the main thread, where it touches the views.
     */
    private void requestBbsList(final boolean loadMore, ListBbsEntity bbsEntity) {
        loading = loadMore;
        adapter.setShowFooter(false);
        Subscription subscription = bbsService
                .listBbs(bbsEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListBbsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a next-page request raised pageNo, so only that kind of request
                        // lowers it here.
                        if (loadMore) {
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }
                        loading = false;
                        srlCommunication.setRefreshing(loading);
                        // On any error the empty view is shown, and the throwable is passed to
                        // ThrowableUtil to show a snackbar on the list.
                        llFragmentIndividualBbsNoData.setVisibility(View.VISIBLE);
                        adapter.setShowFooter(loading);
                        ThrowableUtil.showSnackBar(e, rvCommunication);
                    }

                    @Override
                    public void onNext(ListBbsBean listBbsBean) {
                        handleBbsList(listBbsBean);
                    }

                    // Result code "00" counts as success: the response is cached and shown. "91"
                    // calls ReLoginUtil.reLogin, and any other code shows the empty view. In all
                    // three cases the spinner, the footer and loading are cleared first.
                    public void handleBbsList(ListBbsBean listBbsBean) {
                        // For example, paging from "2" set pageNo to "3". A code other than "00"
                        // brings it back to "2", so the next scroll asks for page 3 again.
                        if (loadMore && !"00".equals(listBbsBean.getResultCd())) {
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }
                        loading = false;
                        srlCommunication.setRefreshing(loading);
                        adapter.setShowFooter(loading);
                        if ("00".equals(listBbsBean.getResultCd())) {
                            cachedBean = listBbsBean;
                            showBbsList(loadMore, cachedBean);
                        } else if ("91".equals(listBbsBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            llFragmentIndividualBbsNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
        // Added to subscriptions, a collection inherited from BaseActivity.
        subscriptions.add(subscription);
    }

    /**
     * Hides the empty view first, then picks one of four cases from loadMore and from whether
     * getBbsList is null or empty.
     */
    private void showBbsList(boolean loadMore, ListBbsBean listBbsBean) {
        llFragmentIndividualBbsNoData.setVisibility(View.GONE);
        // A missing list clears the adapter and shows the empty view; when loading more it counts
        // as an empty page.
        if (listBbsBean.getBbsList() == null && loadMore) {
            showNoMoreDataTip();
        } else if (listBbsBean.getBbsList() == null) {
            adapter.setItems(new ArrayList<>());
            llFragmentIndividualBbsNoData.setVisibility(View.VISIBLE);
        } else if (loadMore) {
            // The new page is appended after the existing items. An empty page appends nothing and
            // only shows the no-more-data tip.
            adapter.addItems(listBbsBean.getBbsList());
            if (listBbsBean.getBbsList().isEmpty()) {
                showNoMoreDataTip();
            }
        } else {
            // A first page replaces all items, and an empty one also brings back the empty view.
            adapter.setItems(listBbsBean.getBbsList());
            if (listBbsBean.getBbsList().isEmpty()) {
                llFragmentIndividualBbsNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows a snackbar on the refresh layout in the primary colour.
     */
    private void showNoMoreDataTip() {
        SnackBarUtil.show(srlCommunication, "没有更多数据了", R.color.colorPrimary);
    }

    /**
     * Each tab click sets one tab selected and the other not, so exactly one tab is selected at
     * any time. It then reloads that tab from page one with the spinner showing.
     */
    @OnClick(R.id.tv_communication_area)
    public void onTvCommunicationAreaClicked() {
        tvCommunicationArea.setSelected(true);
        tvSharedArea.setSelected(false);
        srlCommunication.setRefreshing(true);
        requestBbsList(false, createCommunicationFirstPage());
    }

    @OnClick(R.id.tv_shared_area)
    public void onTvSharedAreaClicked() {
        tvSharedArea.setSelected(true);
        tvCommunicationArea.setSelected(false);
        srlCommunication.setRefreshing(true);
        requestBbsList(false, createSharedFirstPage());
    }

    /**
     * Opens ColumnPublishedActivity with the selected tab's bbsType, "22" or "21", as the
     * "bbsType" extra.
     */
    @OnClick(R.id.ll_release)
    public void onLlReleaseClicked() {
        Intent intent = new Intent(ResourcesSharedActivity.this, ColumnPublishedActivity.class);
        if (tvCommunicationArea.isSelected()){
            intent.putExtra("bbsType","22");
        }
        if (tvSharedArea.isSelected()){
            intent.putExtra("bbsType","21");
        }
        startActivity(intent);
    }
}

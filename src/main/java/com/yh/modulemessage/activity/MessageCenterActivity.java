/*
 * Shows a paged list of system notices fetched through MessageApi: opening the screen or pulling
 * to refresh loads page one, and scrolling to the bottom loads the next page. Each request runs on
 * the io scheduler and reports on the main thread, where the handlers update the adapter, the
 * refresh spinner, the footer and the no-data view. The load, scroll and page-building code share
 * three fields: curPageNo, loading and lastResult. Tapping a row requests its detail and, on
 * success, reloads page one; long-pressing offers deletion in a bottom sheet. The activity
 * registers with EventBusManager at the end of onCreate and unregisters in onDestroy.
 */
package com.yh.modulemessage.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.event.MessageRefreshEvent;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.SnackBarUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bean.ResultBean;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.librarycommon.listener.OnRecyclerItemClickListener;
import com.yh.librarycommon.util.NetWorkUtils;
import com.yh.modulemessage.R;
import com.yh.modulemessage.adapter.MessageCenterAdapter;
import com.yh.modulemessage.api.MessageApi;
import com.yh.modulemessage.bean.SelectSysNoticeDetailBean;
import com.yh.modulemessage.bean.SelectSysNoticeListBean;
import com.yh.modulemessage.entity.DeleteSysNoticeMemberEntity;
import com.yh.modulemessage.entity.SelectSysNoticeDetailEntity;
import com.yh.modulemessage.entity.SelectSysNoticeListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
@Route(path = "/message/MessageCenterActivity")
public class MessageCenterActivity extends BaseActivity {

    /**
     * These four views are assigned by ButterKnife.bind in onCreate and are null before it, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.tl_title)
    Toolbar tlTitle;
    @BindView(R.id.srl_message_center)
    SwipeRefreshLayout srlMessageCenter;
    @BindView(R.id.rv_message_center)
    RecyclerView rvMessageCenter;
    @BindView(R.id.ll_fragment_sys_notice_no_data)
    LinearLayout llFragmentSysNoticeNoData;

    /**
     * The layout manager is kept as a field because the scroll listener reads visible positions
     * and item counts from it.
     */
    private MessageCenterAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Kept as a string because the request entity takes it that way. firstPageEntity resets it to
     * "1", and loadNextPage advances it before each request; a failed next page steps it back.
     */
    private String curPageNo = "1";
    /**
     * Copied into every list request, both for page one and for later pages.
     */
    private String contentType = null;
    /**
     * Set before a next-page request and cleared when a list response or error arrives, or when
     * no request is sent while offline. While it is true, scrolling starts no further requests.
     */
    private boolean loading;
    /**
     * Holds the last list response whose result code was "00"; when it is non-null, onCreate
     * redisplays it without sending a request.
     */
    private SelectSysNoticeListBean lastResult;
    /**
     * Created in onCreate before any request; every request method here calls through it.
     */
    private MessageApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_centers);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        tlTitle.setTitle("消息中心");
        setSupportActionBar(tlTitle);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so the order of
        // these two calls matters.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        api = HttpMethod.getInstance(LCApplication.getContext()).create(MessageApi.class);

        srlMessageCenter.setColorSchemeResources(R.color.colorPrimary);
        // The spinner's end offset is 24dp converted to pixels, for example 72 px on a screen with
        // a density of 3.0.
        srlMessageCenter.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        adapter = new MessageCenterAdapter<>(this);
        layoutManager = new LinearLayoutManager(this);
        rvMessageCenter.setAdapter(adapter);
        rvMessageCenter.setLayoutManager(layoutManager);

        if (lastResult == null) {
            // The spinner is shown before the first request; handleList or onError turns it off
            // when the answer arrives.
            srlMessageCenter.setRefreshing(true);
            loadList(false, firstPageEntity());
        } else {
            // No request is pending on this path, so the loading footer is hidden before the
            // cached result is shown.
            adapter.setShowFooter(false);
            showList(false, lastResult);
        }

        srlMessageCenter.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The work is posted to this thread's looper, so it runs after the refresh
                // callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Other subscribers are told about the refresh before this screen reloads
                        // its own list.
                        EventBusManager.getInstance().post(new MessageRefreshEvent());
                        srlMessageCenter.setRefreshing(true);
                        // firstPageEntity resets curPageNo to "1", and loadMore false makes
                        // showList replace the items, so a refresh after paging starts over from
                        // page one.
                        loadList(false, firstPageEntity());
                    }
                });
            }
        });

        rvMessageCenter.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a next page.
                if (dy > 0) {
                    if (!loading) {
                        // The bottom counts as reached when the first visible position plus the
                        // visible children covers every item, e.g. 15 + 6 >= 21.
                        if (layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount() >= layoutManager.getItemCount()) {
                            // The flag is set before posting, so scroll events that arrive while
                            // the post is queued do not start a second request.
                            loading = true;
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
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
            }
        });

        rvMessageCenter.addOnItemTouchListener(new OnRecyclerItemClickListener(rvMessageCenter) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // Only message rows react to taps; other holder types are ignored.
                if (holder instanceof MessageCenterAdapter.MessageViewHolder) {
                    MessageCenterAdapter.MessageViewHolder messageHolder = (MessageCenterAdapter.MessageViewHolder) holder;
                    SelectSysNoticeDetailEntity detailEntity = new SelectSysNoticeDetailEntity();
                    detailEntity.setSysNoticeId(messageHolder.sysNoticeId);
                    requestDetail(detailEntity);
                }
            }

            @Override
            public void onItemLongClick(final RecyclerView.ViewHolder holder) {
                if (holder instanceof MessageCenterAdapter.MessageViewHolder) {
                    final MessageCenterAdapter.MessageViewHolder messageHolder = (MessageCenterAdapter.MessageViewHolder) holder;
                    // A fresh bottom sheet is built for each long press and bound to that row's
                    // holder.
                    final BottomSheetDialog dialog = new BottomSheetDialog(MessageCenterActivity.this);
                    View dialogView = View.inflate(MessageCenterActivity.this, R.layout.dialog_delete_sys_notice, null);
                    dialog.setContentView(dialogView);
                    TextView deleteSys = (TextView) dialogView.findViewById(R.id.tv_delete_sys);
                    TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);

                    deleteSys.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeleteSysNoticeMemberEntity noticeMemberEntity = new DeleteSysNoticeMemberEntity();
                            List<String> list = new ArrayList<>();
                            // The delete request takes a list of ids; here it carries only the
                            // pressed row's id.
                            list.add(messageHolder.sysNoticeId);
                            noticeMemberEntity.setSysNoticeIdList(list);
                            deleteNotice(noticeMemberEntity, holder);
                            // The sheet closes right away, without waiting for the delete
                            // response.
                            dialog.dismiss();
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }
        });
        EventBusManager.getInstance().register(this);
    }


    /**
     * 删除消息通知
     */
    private void deleteNotice(DeleteSysNoticeMemberEntity noticeMemberEntity, final RecyclerView.ViewHolder holder) {
        Subscription subscription = api.deleteSysNoticeMember(noticeMemberEntity)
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
                        handleDelete(resultBean);
                    }

                    public void handleDelete(ResultBean resultBean) {
                        // Only result code "00" changes the list; the toast and the row removal
                        // happen only then.
                        if ("00".equals(resultBean.getResultCd())) {
                            ToastUtil.showShortToast("删除成功");
                            //删除成功
                            adapter.getItems().remove(holder.getAdapterPosition());
                            adapter.notifyItemRemoved(holder.getAdapterPosition());
                        } else if ("91".equals(resultBean.getResultCd())) {
                            // Result code "91" starts re-login; any other code is ignored without
                            // a message.
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        // Each subscription is added to the inherited subscriptions collection, as in the other
        // request methods.
        subscriptions.add(subscription);
    }


    /**
     * 请求详情
     */
    private void requestDetail(SelectSysNoticeDetailEntity detailEntity) {
        // The detail response itself is not displayed; a "00" answer only triggers a reload of
        // page one.
        Subscription subscription = api.selectSysNoticeDetail(detailEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectSysNoticeDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SelectSysNoticeDetailBean detailBean) {
                        handleDetail(detailBean);
                    }

                    public void handleDetail(SelectSysNoticeDetailBean detailBean) {
                        if ("00".equals(detailBean.getResultCd())) {
                            // This reload resets the page to "1" and replaces the items, but
                            // unlike a pull-to-refresh it does not show the spinner.
                            loadList(false, firstPageEntity());
                        } else if ("91".equals(detailBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        subscriptions.add(subscription);
    }


    /**
     * 加载系统通知列表
     */
    private void loadList(final boolean loadMore, SelectSysNoticeListEntity pageEntity) {
        // loadMore decides whether a success appends or replaces items, and whether a failure
        // steps curPageNo back.
        Subscription subscription = api.selectSysNoticeList(pageEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectSysNoticeListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure the no-data view is shown only while no items are listed,
                        // and a failed next page is asked for again by the next scroll.
                        loading = false;
                        // loading is false here, so this call turns the spinner off.
                        srlMessageCenter.setRefreshing(loading);
                        if (adapter.getItemCount() == 0) {
                            llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
                        }
                        if (loadMore) {
                            curPageNo = String.valueOf(Integer.valueOf(curPageNo) - 1);
                        }
                        adapter.setShowFooter(loading);
                        // The error is reported in a snackbar anchored on the list.
                        ThrowableUtil.showSnackBar(e, rvMessageCenter);
                    }

                    @Override
                    public void onNext(SelectSysNoticeListBean listBean) {
                        handleList(listBean);
                    }

                    public void handleList(SelectSysNoticeListBean listBean) {
                        // The flag, the spinner and the footer are reset before the result code is
                        // checked, so they stop even when the answer is not "00".
                        loading = false;
                        srlMessageCenter.setRefreshing(loading);
                        adapter.setShowFooter(loading);
                        if ("00".equals(listBean.getResultCd())) {
                            // Only successful answers are cached, so the cache never holds an
                            // error response.
                            lastResult = listBean;
                            showList(loadMore, lastResult);
                        } else if (loadMore) {
                            // A non-"00" answer to a next page rolls the page back, e.g. "4" to
                            // "3"; on page one, such an answer leaves the current list as it was.
                            curPageNo = String.valueOf(Integer.valueOf(curPageNo) - 1);
                        }
                    }
                });
        subscriptions.add(subscription);
    }


    /**
     * 显示列表
     */
    private void showList(boolean isLoadMore, SelectSysNoticeListBean result) {
        // The no-data view is hidden first and shown again only in the empty cases below.
        llFragmentSysNoticeNoData.setVisibility(View.GONE);
        // A null data list clears the adapter and shows the no-data view, even when this was a
        // next page.
        if (result.getData() == null) {
            adapter.setItems(new ArrayList());
            llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
        } else if (isLoadMore) {
            adapter.addItems(result.getData());
            if (result.getData().isEmpty()) {
                showNoMoreData();
            }
        } else {
            // Page one replaces every item, and an empty page shows the no-data view.
            adapter.setItems(result.getData());
            if (result.getData().isEmpty()) {
                llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 第一页请求
     */
    private SelectSysNoticeListEntity firstPageEntity() {
        // Resetting the shared counter here is a side effect that every page-one caller relies on,
        // so the next page counts on from "1".
        curPageNo = "1";
        SelectSysNoticeListEntity listEntity = new SelectSysNoticeListEntity();
        listEntity.setContentType(contentType);
        listEntity.setCurPageNo(curPageNo);
        // The page size is sent as a string, the same "20" that loadNextPage uses.
        listEntity.setPageSize("20");
        return listEntity;
    }


    /**
     * 下一页加载
     */
    private void loadNextPage() {
        // The counter is advanced before the request is sent, e.g. "2" becomes "3"; loadList steps
        // it back if that page fails.
        curPageNo = String.valueOf(Integer.valueOf(curPageNo) + 1);
        SelectSysNoticeListEntity entity = new SelectSysNoticeListEntity();
        entity.setContentType(contentType);
        entity.setCurPageNo(curPageNo);
        entity.setPageSize("20");
        // loadMore true makes the response append to the list and lets a failure roll the page
        // back.
        loadList(true, entity);
    }


    /**
     * 显示没有多余的数据了
     */
    private void showNoMoreData() {
        // The snackbar is anchored on the refresh layout.
        SnackBarUtil.show(srlMessageCenter, "没有更多数据了", R.color.colorPrimary);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call at the end of onCreate.
        EventBusManager.getInstance().unregister(this);
    }
}

package com.yh.modulemaincity.fragment;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.yh.extra.LCApplication;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.SnackBarUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.listener.ChildAttachStateListener;
import com.yh.librarycommon.util.NetWorkUtils;
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.R2;
import com.yh.modulemaincity.activity.AnnouncementCheckActivity;
import com.yh.modulemaincity.activity.AnnouncementTextActivity;
import com.yh.modulemaincity.activity.WebViewActivity;
import com.yh.modulemaincity.adapter.AnnouncementAdapter;
import com.yh.modulemaincity.api.MainCityApiService;
import com.yh.modulemaincity.bean.ListEcNewsVoBean;
import com.yh.modulemaincity.entity.ListEcNewsVoEntity;

import java.util.ArrayList;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 公告界面
 */

public class AnnouncementFragment extends Fragment {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.rv_announcement)
    RecyclerView rvAnnouncement;
    @BindView(R2.id.srl_announcement)
    SwipeRefreshLayout srlAnnouncement;
    @BindView(R2.id.ll_fragment_sys_notice_no_data)
    LinearLayout llFragmentSysNoticeNoData;
    Unbinder unbinder;

    private LinearLayoutManager layoutManager;
    private AnnouncementAdapter adapter;
    private boolean loading;
    /**
     * The page counter is kept as a string: the number of the last page shown. It changes only
     * when a page arrives, so a failed or cancelled request leaves it as it was.
     */
    private String pageNo = "1";
    private MainCityApiService api;
    /** Requests of the current view; they are cancelled with it in onDestroyView(). */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Lives on the fragment, so it outlasts the view. It holds the last first-page response with
     * result code "00"; the adapter appends each further page to that response's list, so it
     * holds every page loaded since.
     */
    private ListEcNewsVoBean cachedBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announcements, container, false);

        unbinder = ButterKnife.bind(this, view);

        tlTitle.setTitle("公告");

        // 联网
        api = HttpMethod.getInstance(LCApplication.getContext()).create(MainCityApiService.class);

        srlAnnouncement.setColorSchemeResources(R.color.colorPrimary);
        // The spinner moves from 0 to 24 dp below the top.
        srlAnnouncement.setProgressViewOffset(
                false,// 关闭缩放动画
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        adapter = new AnnouncementAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        rvAnnouncement.setLayoutManager(layoutManager);
        rvAnnouncement.setAdapter(adapter);

        // On the first creation, the first page is fetched. On a later one, the cached response is
        // shown without a request.
        if (cachedBean == null) {
            srlAnnouncement.setRefreshing(true);
            fetchAnnouncements(false, createFirstPageEntity());
        } else {
            adapter.setLoadingMore(false);
            showAnnouncements(false, cachedBean);
        }

        srlAnnouncement.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 重新加载第一页数据
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        srlAnnouncement.setRefreshing(true);
                        fetchAnnouncements(false, createFirstPageEntity());
                    }
                });
            }
        });

        rvAnnouncement.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /*
                没有在加载下一页；且下滑；滑到列表末尾
                 */
                if (dy > 0 && !loading
                        && (layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount()) >= layoutManager.getItemCount()) {
                    loading = true;
                    // 加载下一页数据
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {

                            // While offline, no request is made and pageNo is not advanced; the
                            // flag is cleared so that the next scroll tries again.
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
        });

        rvAnnouncement.addOnChildAttachStateChangeListener(new ChildAttachStateListener(rvAnnouncement) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof AnnouncementAdapter.AnnouncementHolder) {
                    AnnouncementAdapter.AnnouncementHolder holder
                            = (AnnouncementAdapter.AnnouncementHolder) viewHolder;

                    // contentType picks the target screen. "0" and "1" pass newsId, "2" passes
                    // linkUrl, and "3" and "4" pass bannerUrl as the id. Any other value is
                    // ignored.
                    if ("0".equals(holder.contentType)) {
                        Intent intent = new Intent(getActivity(), AnnouncementCheckActivity.class);
                        intent.putExtra("announcementId", holder.newsId);
                        startActivity(intent);

                    } else if ("1".equals(holder.contentType)) {
                        Intent intent = new Intent(getActivity(), AnnouncementTextActivity.class);
                        intent.putExtra("announcementId", holder.newsId);
                        startActivity(intent);

                    } else if ("2".equals(holder.contentType)) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", holder.linkUrl);
                        startActivity(intent);
                    } else if ("3".equals(holder.contentType)) {
                        ARouter.getInstance().build("/learning/PlantformCourseActivity")
                                .withString("teachingGatherId", holder.bannerUrl)
                                .navigation();
                    } else if ("4".equals(holder.contentType)) {
                        ARouter.getInstance().build("/learning/TeachFileActivity")
                                .withString("teachingRefId", holder.bannerUrl)
                                .navigation();
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {

            }
        });
        return view;
    }

    private ListEcNewsVoEntity createFirstPageEntity() {
        // pageNo becomes "1" when this page arrives, so the next scroll after a refresh requests
        // page 2.
        ListEcNewsVoEntity entity = new ListEcNewsVoEntity();
        entity.setType("1");
        entity.setCurPageNo("1");
        entity.setPageSize("20");
        return entity;
    }

    /* 加载下一页 */
    private void loadNextPage() {
        // Requests the page after pageNo, e.g. "4" after "3".
        ListEcNewsVoEntity entity = new ListEcNewsVoEntity();
        entity.setType("1");
        entity.setCurPageNo(String.valueOf(Integer.valueOf(pageNo) + 1));
        entity.setPageSize("20");
        fetchAnnouncements(true, entity);
    }

    /**
     * append adds the items after the current list; false replaces the list.
     */
    private void fetchAnnouncements(final boolean append, final ListEcNewsVoEntity entity) {
        Subscription subscription = api.listEcNewsVo(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListEcNewsVoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both callbacks clear the loading flag, the spinner and the footer, so
                        // scrolling can trigger the next page again.
                        loading = false;
                        srlAnnouncement.setRefreshing(loading);
                        // The no-data view is shown on any error, even while items are still
                        // listed.
                        llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
                        adapter.setLoadingMore(loading);
                        ThrowableUtil.showSnackBar(e, rvAnnouncement);
                    }

                    @Override
                    public void onNext(ListEcNewsVoBean listEcNewsVoBean) {
                        loading = false;
                        srlAnnouncement.setRefreshing(loading);
                        adapter.setLoadingMore(loading);
                        // "00" is shown (a first page is also cached) and pageNo becomes its
                        // number, and "91" starts a new login. Any other code leaves the list
                        // and pageNo unchanged.
                        if ("00".equals(listEcNewsVoBean.getResultCd())) {
                            pageNo = entity.getCurPageNo();
                            if (!append) {
                                cachedBean = listEcNewsVoBean;
                            }
                            showAnnouncements(append, listEcNewsVoBean);
                        } else if ("91".equals(listEcNewsVoBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });

        subscriptions.add(subscription);
    }

    private void showAnnouncements(boolean append, ListEcNewsVoBean bean) {
        // Hidden first; each empty case below shows it again.
        llFragmentSysNoticeNoData.setVisibility(View.GONE);
        // A null appended page only shows the tip, as an empty one does; a null first page clears
        // the adapter.
        if (bean.getNewsVoList() == null && append) {
            showNoMoreDataTip();
        } else if (bean.getNewsVoList() == null) {
            adapter.setItems(new ArrayList<>());

            // 暂无数据
            llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
        } else {
            if (append) {
                adapter.addItems(bean.getNewsVoList());
                if (bean.getNewsVoList().isEmpty()) {
                    // An empty appended page only shows a tip. pageNo keeps its advanced value.
                    showNoMoreDataTip();
                }
            } else {
                adapter.setItems(bean.getNewsVoList());
                if (bean.getNewsVoList().isEmpty()) {
                    llFragmentSysNoticeNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void showNoMoreDataTip() {
        SnackBarUtil.show(srlAnnouncement, "没有更多数据了", R.color.colorPrimary);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label must match the one passed in onPause() so that the two calls pair up.
        StatService.onPageStart(getActivity(), "公告界面"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "公告界面"); //统计页面
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies still on their way would touch the unbound views, so they are cancelled. A
        // cancelled next page leaves pageNo as it was and is requested again on the next scroll.
        subscriptions.clear();
        loading = false;
        // Releases the bound views. A second unbind throws.
        unbinder.unbind();
    }
}

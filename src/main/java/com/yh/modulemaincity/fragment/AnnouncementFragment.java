package com.yh.modulemaincity.fragment;

import rx.Subscriber;
import rx.Subscription;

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
import com.yh.extra.activity.BaseActivity;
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
     * The page counter is kept as a string. It is reset to "1" by createFirstPageEntity and
     * advanced by loadNextPage.
     */
    private String pageNo = "1";
    private MainCityApiService api;

    /**
     * Lives on the fragment, so it outlasts the view. It holds only the most recent response with
     * result code "00", so after appends it holds just the last page.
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

                            // While offline, no request is made and pageNo is not advanced.
                            if (NetWorkUtils.haveNetworkConnection(LCApplication.getContext())) {
                                loadNextPage();
                            } else {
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
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/learning/PlantformCourseActivity")
                                .withString("teachingGatherId", holder.bannerUrl)
                                .navigation();
                    } else if ("4".equals(holder.contentType)) {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/learning/TeachFileActivity")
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
        // Resetting here makes the next scroll request page 2 after a refresh.
        pageNo = "1";
        ListEcNewsVoEntity entity = new ListEcNewsVoEntity();
        entity.setType("1");
        entity.setCurPageNo(pageNo);
        entity.setPageSize("20");
        return entity;
    }

    /* 加载下一页 */
    private void loadNextPage() {
        // Advanced before the request is sent, e.g. "3" becomes "4".
        pageNo = String.valueOf(Integer.valueOf(pageNo) + 1);
        ListEcNewsVoEntity entity = new ListEcNewsVoEntity();
        entity.setType("1");
        entity.setCurPageNo(pageNo);
        entity.setPageSize("20");
        fetchAnnouncements(true, entity);
    }

    /**
     * append adds the items after the current list; false replaces the list.
     */
    private void fetchAnnouncements(final boolean append, ListEcNewsVoEntity entity) {
        // The result of getActivity() is cast to BaseActivity when the subscription is registered. Any other
        // host throws ClassCastException.
        Subscription subscription = api.listEcNewsVo(entity)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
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
                        // "00" is cached and shown, and "91" starts a new login. Any other code
                        // leaves the list unchanged.
                        if ("00".equals(listEcNewsVoBean.getResultCd())) {
                            cachedBean = listEcNewsVoBean;
                            showAnnouncements(append, cachedBean);
                        } else if ("91".equals(listEcNewsVoBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        }
                    }
                });

        ((BaseActivity) getActivity()).subscriptions.add(subscription);
    }

    private void showAnnouncements(boolean append, ListEcNewsVoBean bean) {
        // Hidden first; each empty case below shows it again.
        llFragmentSysNoticeNoData.setVisibility(View.GONE);
        // A null list clears the adapter even when appending.
        if (bean.getNewsVoList() == null) {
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
        // Releases the bound views. A second unbind throws.
        unbinder.unbind();
    }
}

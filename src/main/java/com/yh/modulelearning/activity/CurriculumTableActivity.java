/*
 * Shows one category's courses as a list paged 20 at a time, with pull-to-refresh and more loading
 * at the bottom. The category name and id come from the launching Intent: the name becomes the
 * toolbar title and the id goes into every page request. The first load, refresh and scroll loads
 * all go through requestCourses. Its handlers reset the shared loadingMore flag and pageNo
 * counter, and they pass "00" results to showCourses, which replaces or appends the adapter data.
 * Tapping a row opens PlantformCourseActivity with that row's teachingGatherId.
 */
package com.yh.modulelearning.activity;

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

import com.yh.modulelearning.R;
import com.yh.modulelearning.R2;
import com.yh.extra.LCApplication;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.event.RefreshEvent;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.extra.util.SnackBarUtil;
import com.yh.extra.util.ThrowableUtil;
import com.yh.extra.util.ToastUtil;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.librarycommon.listener.ChildAttachStateListener;
import com.yh.librarycommon.util.NetWorkUtils;
import com.yh.modulelearning.adapter.CurriculumTableAdapter;
import com.yh.modulelearning.api.LearningApi;
import com.yh.modulelearning.bean.ListPlatformGatherNXBean;
import com.yh.modulelearning.entity.ListPlatformGatherNXEntity;

import java.util.ArrayList;

/**
 * 课表页面
 */

public class CurriculumTableActivity extends BaseActivity {
    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R2.id.srl_course)
    SwipeRefreshLayout srlCourse;
    @BindView(R2.id.ll_fragment_individual_no_data)
    LinearLayout llFragmentIndividualNoData;

    private LearningApi learningApi;

    private LinearLayoutManager layoutManager;
    private CurriculumTableAdapter adapter;

    /**
     * Stops duplicate next-page requests: it is set when a scroll triggers a load and cleared on
     * every response or error, or at once when there is no network.
     */
    private boolean loadingMore;
    /**
     * The last page number requested, kept as a string. It goes back to "1" on refresh, is
     * advanced before each next-page request and goes back by one when that request fails.
     */
    private String pageNo = "1";
    /**
     * Set from the Intent in onCreate. Either may be null if the extra is missing, and courseId is
     * then sent as a null categoryId in every request.
     */
    private String courseName;
    private String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_table);

        ButterKnife.bind(this);

        tlTitle.setTitle("");
        setSupportActionBar(tlTitle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        learningApi = HttpMethod.getInstance(this).create(LearningApi.class);

        srlCourse.setColorSchemeResources(R.color.colorPrimary);
        // Places the end of the refresh spinner's travel at 24dp, converted to pixels for the
        // screen density; on a 3x density screen that is 72 pixels.
        srlCourse.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        courseName = getIntent().getStringExtra("name");
        courseId = getIntent().getStringExtra("id");
        tlTitle.setTitle(courseName);

        adapter = new CurriculumTableAdapter(this);
        layoutManager = new LinearLayoutManager(this);

        rvCourseList.setAdapter(adapter);
        rvCourseList.setLayoutManager(layoutManager);

        // The first load passes isLoadMore false, so its result replaces the adapter data and an
        // error leaves pageNo alone.
        requestCourses(false, createFirstPageEntity());

        srlCourse.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting runs the refresh work on a later pass of the main looper, after this
                // callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        // Posts a RefreshEvent to the shared event bus on every pull-to-refresh,
                        // before this screen's own request starts.
                        EventBusManager.getInstance().post(new RefreshEvent());

                        srlCourse.setRefreshing(true);
                        // Resetting pageNo makes the next scroll load ask for page 2 again, since
                        // the list will hold only the first page.
                        pageNo = "1";
                        requestCourses(false, createFirstPageEntity());
                    }
                });

            }
        });

        // 上拉加载更多
        rvCourseList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls count; dy is zero or negative when the list moves up or is
                // only laid out.
                if (dy <= 0) {
                    return;
                }

                if (loadingMore) {
                    return;
                }

                // The first visible position plus the number of attached rows gives the position
                // just past the last visible row. For example, with items 15 to 19 visible, 15 + 5
                // = 20, which reaches an item count of 20 and starts a load.
                int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount();

                // The flag is set at once, before the posted work runs, so further scroll events
                // cannot queue a second load.
                if (lastVisibleItemPosition >= layoutManager.getItemCount()) {
                    loadingMore = true;
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // With no connection pageNo is left as it is, so a later scroll asks
                            // for the same page.
                            if (NetWorkUtils.haveNetworkConnection(LCApplication.getInstance())) {
                                loadNextPage();
                            } else {
                                loadingMore = false;
                                ToastUtil.showShortToast("哎呀！网络出了点问题");
                            }
                        }
                    });
                }
            }
        });

        rvCourseList.addOnChildAttachStateChangeListener(new ChildAttachStateListener(rvCourseList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Only CurriculumTableViewHolder rows open the course page; other holder types are
                // ignored.
                if (viewHolder instanceof CurriculumTableAdapter.CurriculumTableViewHolder) {
                    CurriculumTableAdapter.CurriculumTableViewHolder tempViewHolder = (CurriculumTableAdapter.CurriculumTableViewHolder)viewHolder;

                    // 跳转到课程页面
                    Intent intent = new Intent(CurriculumTableActivity.this, PlantformCourseActivity.class);
                    // Only teachingGatherId is passed to the course page.
                    intent.putExtra("teachingGatherId", tempViewHolder.teachingGatherId);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {

            }
        });
    }

    // 查询第一页数据
    private ListPlatformGatherNXEntity createFirstPageEntity() {
        // Builds a new request for page "1" with the same page size "20", type "7" and category id
        // that loadNextPage uses. It does not touch pageNo, so a caller that needs a reset must do
        // it itself, as the refresh handler does.
        ListPlatformGatherNXEntity entity = new ListPlatformGatherNXEntity();
        entity.setCurPageNo("1");
        entity.setPageSize("20");

        entity.setType("7");
        entity.setCategoryId(courseId);

        return entity;
    }

    // 查询下一页数据
    private void loadNextPage() {
        // Advances pageNo before building the request so the entity carries the new page; for
        // example "1" becomes "2".
        pageNo = String.valueOf(Integer.valueOf(pageNo) + 1);

        ListPlatformGatherNXEntity entity = new ListPlatformGatherNXEntity();
        entity.setType("7");
        entity.setCurPageNo(pageNo);
        entity.setPageSize("20");
        entity.setCategoryId(courseId);

        // Passes isLoadMore true, so the handlers step pageNo back on failure and showCourses
        // appends rather than replaces.
        requestCourses(true, entity);
    }

    private void requestCourses(final boolean isLoadMore, ListPlatformGatherNXEntity parameters) {
        // The call runs on an IO thread and its results come back on the main thread, where the
        // handlers update views.
        Subscription subscription = learningApi.listPlatformGatherNX(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListPlatformGatherNXBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resets loadingMore so scrolling can trigger another load, stops the
                        // refresh spinner, and shows the empty-state view along with a snackbar
                        // for the error. A failed next page is asked for again on the next scroll.
                        if (isLoadMore) {
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }
                        loadingMore = false;
                        // Passing loadingMore, now false, stops the spinner whether or not a
                        // refresh started it.
                        srlCourse.setRefreshing(loadingMore);
                        // The empty-state view is shown even when a failed next page leaves
                        // earlier rows in the adapter.
                        llFragmentIndividualNoData.setVisibility(View.VISIBLE);
                        adapter.setLoadingMore(loadingMore);
                        ThrowableUtil.showSnackBar(e, rvCourseList);
                    }

                    @Override
                    public void onNext(ListPlatformGatherNXBean listPlatformGatherBean) {
                        handleResult(listPlatformGatherBean);
                    }

                    public void handleResult(ListPlatformGatherNXBean resultBean) {
                        // The reset runs before the code check, so any response, including "91" or
                        // an unknown code, lets scrolling load again. Codes other than "00" and
                        // "91" change nothing else. A next page that is not "00" is asked for again.
                        if (isLoadMore && !"00".equals(resultBean.getResultCd())) {
                            pageNo = String.valueOf(Integer.valueOf(pageNo) - 1);
                        }
                        loadingMore = false;
                        srlCourse.setRefreshing(loadingMore);
                        adapter.setLoadingMore(loadingMore);

                        if ("00".equals(resultBean.getResultCd())) {
                            showCourses(isLoadMore, resultBean);
                        } else if ("91".equals(resultBean.getResultCd())) {
                            // ReLoginUtil.reLogin runs with the loading state already reset and
                            // the adapter data unchanged.
                            ReLoginUtil.reLogin();
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    private void showCourses(boolean isLoadMore, ListPlatformGatherNXBean resultBean) {
        // A null list on a load-more is taken as an empty page. Otherwise a null list clears the
        // adapter and shows the empty state. A load-more appends its page, and an empty page shows
        // the no-more-data snackbar. A first-page load replaces the data, and an empty page shows
        // the empty state.
        llFragmentIndividualNoData.setVisibility(View.GONE);

        if (resultBean.getListPlatformGather() == null && isLoadMore) {
            showNoMoreDataToast();
        } else if (resultBean.getListPlatformGather() == null) {
            adapter.setData(new ArrayList<>());
            llFragmentIndividualNoData.setVisibility(View.VISIBLE);
        } else if (isLoadMore) {
            adapter.addData(resultBean.getListPlatformGather());

            if (resultBean.getListPlatformGather().isEmpty()) {
                showNoMoreDataToast();
            }
        } else {
            adapter.setData(resultBean.getListPlatformGather());

            if (resultBean.getListPlatformGather().isEmpty()) {
                llFragmentIndividualNoData.setVisibility(View.VISIBLE);
            }
        }

    }

    private void showNoMoreDataToast() {
        // Anchored to the refresh layout in the primary color; despite the method name it shows a
        // snackbar, not a toast.
        SnackBarUtil.show(srlCourse, "没有更多数据了", R.color.colorPrimary);
    }
}

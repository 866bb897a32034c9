/*
 * Lists course categories in a two-column grid and opens CurriculumTableActivity for a tapped
 * category. onCreate binds the views, sets the toolbar with an up arrow, and builds the
 * LearningApi client and the adapter. It then starts one category request with the id "7", whose
 * result arrives on the main thread and either fills the adapter or shows the empty-state view.
 * Item taps are caught by a ChildAttachStateListener on the RecyclerView, which passes the tapped
 * holder's category name and id to the next screen as the "name" and "id" extras.
 */
package com.yh.modulelearning.activity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.modulelearning.R;
import com.yh.modulelearning.R2;
import com.yh.extra.activity.BaseActivity;
import com.yh.extra.http.HttpMethod;
import com.yh.extra.util.ReLoginUtil;
import com.yh.librarycommon.listener.ChildAttachStateListener;
import com.yh.modulelearning.adapter.CourseClassificationAdapter;
import com.yh.modulelearning.api.LearningApi;
import com.yh.modulelearning.bean.ListGatherCategoryBean;

/**
 * 课程页面
 */

@Route(path = "/learning/CourseClassificationActivity")
public class CourseClassificationActivity extends BaseActivity {

    @BindView(R2.id.tl_title)
    Toolbar tlTitle;
    @BindView(R2.id.rv_course)
    RecyclerView rvCourse;
    @BindView(R2.id.ll_fragment_individual_no_data)
    LinearLayout llFragmentIndividualNoData;

    private LearningApi learningApi;
    private CourseClassificationAdapter adapter;
    private GridLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_classification);

        // Binding must follow setContentView so the views exist, and it must come before any use
        // of tlTitle, rvCourse or llFragmentIndividualNoData below.
        ButterKnife.bind(this);

        tlTitle.setTitle("课程");
        setSupportActionBar(tlTitle);

        // getSupportActionBar returns the toolbar here only because setSupportActionBar ran just
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        learningApi = HttpMethod.getInstance(this).create(LearningApi.class);

        adapter = new CourseClassificationAdapter(this);
        layoutManager = new GridLayoutManager(this, 2);
        rvCourse.setAdapter(adapter);
        rvCourse.setLayoutManager(layoutManager);

        // Runs once per onCreate. There is no refresh or retry, so a failure leaves the
        // empty-state view until the screen is opened again.
        loadCategories("7");

        rvCourse.addOnChildAttachStateChangeListener(new ChildAttachStateListener(rvCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Holders of any other type are ignored, so taps on them do nothing.
                if (viewHolder instanceof CourseClassificationAdapter.CourseClassificationViewHolder) {
                    CourseClassificationAdapter.CourseClassificationViewHolder tempViewHolder = (CourseClassificationAdapter.CourseClassificationViewHolder)viewHolder;

                    // 跳转到课表页面
                    Intent intent = new Intent(CourseClassificationActivity.this, CurriculumTableActivity.class);
                    // CurriculumTableActivity reads both keys with getStringExtra, using "name" as
                    // its title and "id" as the category of its page requests.
                    intent.putExtra("name", tempViewHolder.categoryName);
                    intent.putExtra("id", tempViewHolder.categoryId);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {

            }
        });
    }

    /**
     * "00" fills the adapter (an empty list shows the empty-state view), and "91" calls
     * ReLoginUtil.reLogin. Any other code or a failed request shows the empty-state view. The subscription is
     * added to subscriptions from BaseActivity.
     */
    private void loadCategories(String platformTypeId) {
        Subscription subscription = learningApi.listGatherCategory(platformTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListGatherCategoryBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows the empty-state view and leaves the adapter as it was;
                        // no message is shown.
                        llFragmentIndividualNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ListGatherCategoryBean listGatherCategoryBean) {
                        handleResult(listGatherCategoryBean);
                    }

                    public void handleResult(ListGatherCategoryBean resultBean) {
                        if ("00".equals(resultBean.getResultCd())) {
                            adapter.setData(resultBean.getGatherCategoryList());
                            // The empty-state view is hidden only when the list has at least one
                            // item.
                            llFragmentIndividualNoData.setVisibility(resultBean.getGatherCategoryList().isEmpty() ? View.VISIBLE : View.GONE);
                        } else if ("91".equals(resultBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            llFragmentIndividualNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}

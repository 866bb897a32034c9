package com.yh.modulelearning.activity;

import a.h_2;
import a.i;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.AppR;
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

public class CourseClassificationActivity extends BaseActivity {

    @BindView(AppR.id.tl_title)
    Toolbar tlTitle;
    @BindView(AppR.id.rv_course)
    RecyclerView rvCourse;
    @BindView(AppR.id.ll_fragment_individual_no_data)
    LinearLayout llFragmentIndividualNoData;

    private LearningApi learningApi;
    private CourseClassificationAdapter adapter;
    private GridLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppR.layout.activity_course_classification);

        // Binding must come before any use of tlTitle, rvCourse or the empty-state view, which are
        // null until then.
        ButterKnife.bind(this);

        tlTitle.setTitle("课程");
        setSupportActionBar(tlTitle);

        // Must follow setSupportActionBar, which installs tlTitle as the action bar this call
        // reads.
        getSupportActionBar().a(true);

        learningApi = HttpMethod.getInstance(this).create(LearningApi.class);

        adapter = new CourseClassificationAdapter(this);
        layoutManager = new GridLayoutManager(this, 2);
        rvCourse.setAdapter(adapter);
        rvCourse.setLayoutManager(layoutManager);

        // CurriculumTableActivity sends the same "7" as its type, so the categories shown here
        // match the lists it loads.
        loadCategories("7");

        rvCourse.a(new ChildAttachStateListener(rvCourse) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Clicks on any other holder type are ignored. CurriculumTableActivity reads the
                // "name" and "id" extras by these exact keys.
                if (viewHolder instanceof CourseClassificationAdapter.CourseClassificationViewHolder) {
                    CourseClassificationAdapter.CourseClassificationViewHolder tempViewHolder = (CourseClassificationAdapter.CourseClassificationViewHolder)viewHolder;

                    // 跳转到课表页面
                    Intent intent = new Intent(CourseClassificationActivity.this, CurriculumTableActivity.class);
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
     * "00" fills the adapter, and "91" calls ReLoginUtil.reLogin. Any other code or a failed
     * request shows the empty-state view, and nothing here hides it again. The subscription is
     * added to the compositeSubscription from BaseActivity.
     */
    private void loadCategories(String platformTypeId) {
        i subscription = learningApi.listGatherCategory(platformTypeId)
                .b(a.g.a_2.a())
                .a(a.a.b.a_2.a())
                .b(new h_2<ListGatherCategoryBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        llFragmentIndividualNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(ListGatherCategoryBean listGatherCategoryBean) {
                        handleResult(listGatherCategoryBean);
                    }

                    public void handleResult(ListGatherCategoryBean resultBean) {
                        // The constant goes first, so a null resultCd falls through to the
                        // empty-state branch instead of throwing.
                        if ("00".equals(resultBean.getResultCd())) {
                            adapter.setData(resultBean.getGatherCategoryList());
                        } else if ("91".equals(resultBean.getResultCd())) {
                            ReLoginUtil.reLogin();
                        } else {
                            llFragmentIndividualNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
        compositeSubscription.a(subscription);
    }
}

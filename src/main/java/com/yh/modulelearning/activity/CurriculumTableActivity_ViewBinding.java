/*
 * Finds CurriculumTableActivity's toolbar, course list, refresh layout and empty-state view by id
 * in source and stores them in the activity's fields. It fails at once if any view is missing or
 * has another type. unbind drops its own target before nulling the four fields, so a second call
 * finds target null and throws IllegalStateException.
 */
package com.yh.modulelearning.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulelearning.R;

public class CurriculumTableActivity_ViewBinding implements Unbinder {
    private CurriculumTableActivity target;

    public CurriculumTableActivity_ViewBinding(CurriculumTableActivity target, View source) {
        this.target = target;

        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
        target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
        // srl_course must be a SwipeRefreshLayout, because the activity sets its colors, offset
        // and refresh listener right after binding.
        target.srlCourse = Utils.findRequiredViewAsType(source, R.id.srl_course, "field 'srlCourse'", SwipeRefreshLayout.class);
        target.llFragmentIndividualNoData = Utils.findRequiredViewAsType(source, R.id.ll_fragment_individual_no_data, "field 'llFragmentIndividualNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CurriculumTableActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTitle = null;
        target.rvCourseList = null;
        target.srlCourse = null;
        target.llFragmentIndividualNoData = null;
    }
}

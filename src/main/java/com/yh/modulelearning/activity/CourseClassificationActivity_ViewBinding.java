/*
 * Connects CourseClassificationActivity's three view fields to the views with ids tl_title,
 * rv_course and ll_fragment_individual_no_data inside source, checking each view's type as it is
 * found. unbind takes the target out first and then nulls the three fields. A second call finds
 * target null and throws IllegalStateException.
 */
package com.yh.modulelearning.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulelearning.R;

public class CourseClassificationActivity_ViewBinding implements Unbinder {
    private CourseClassificationActivity target;

    public CourseClassificationActivity_ViewBinding(CourseClassificationActivity target,
                                                    View source) {
        this.target = target;

        // The string names the field in the error raised when a required view is missing or has
        // another type.
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
        target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
        target.llFragmentIndividualNoData = Utils.findRequiredViewAsType(source, R.id.ll_fragment_individual_no_data, "field 'llFragmentIndividualNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseClassificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTitle = null;
        target.rvCourse = null;
        target.llFragmentIndividualNoData = null;
    }
}

/*
 * Binds the single FrameLayout field of a MineWrapFragment by required lookup. unbind() nulls it
 * and throws IllegalStateException if called a second time.
 */
package com.yh.modulemine.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemine.R;

public class MineWrapFragment_ViewBinding implements Unbinder {
    private MineWrapFragment target;

    public MineWrapFragment_ViewBinding(MineWrapFragment target, View source) {
        this.target = target;

        target.idCourseContent = Utils.findRequiredViewAsType(source,
                R.id.id_course_content, "field 'idCourseContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MineWrapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The target reference was cleared first, so after this line the binding keeps no link to
        // the fragment or its view.
        target.idCourseContent = null;
    }
}

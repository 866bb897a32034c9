/*
 * Fills the footer holder's progress bar and text view with the views found by id in the row, and
 * clears both fields again on unbind.
 */
package com.yh.moduleamateur.activity.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleamateur.R;

public class MyPostAdapter$FootViewHolder_ViewBinding implements Unbinder {
    private MyPostAdapter.FootViewHolder target;

    public MyPostAdapter$FootViewHolder_ViewBinding(MyPostAdapter.FootViewHolder target, View source) {
        this.target = target;

        target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
    }

    @Override
    public void unbind() {
        MyPostAdapter.FootViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbLoadMore = null;
        target.tvLoadMore = null;
    }
}

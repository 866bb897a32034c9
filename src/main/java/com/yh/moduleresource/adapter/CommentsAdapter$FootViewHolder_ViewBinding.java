/*
 * Binds a CommentsAdapter footer's progress bar and load-more text by id and releases them on
 * unbind. unbind throws IllegalStateException if the bindings were already cleared.
 */
package com.yh.moduleresource.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleresource.R;

public class CommentsAdapter$FootViewHolder_ViewBinding implements Unbinder {
    private CommentsAdapter.FootViewHolder target;

    public CommentsAdapter$FootViewHolder_ViewBinding(CommentsAdapter.FootViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes these lookups fail with an error naming
        // the field.
        target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentsAdapter.FootViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbLoadMore = null;
        target.tvLoadMore = null;
    }
}

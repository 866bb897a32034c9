/*
 * Binds a FootViewHolder's progress bar and text to its item view by id. unbind nulls both fields
 * and drops the holder, and a second unbind throws IllegalStateException.
 */
package com.yh.modulemine.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemine.R;

public class MyCommentAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private MyCommentAdapter.FootViewHolder target;

  public MyCommentAdapter$FootViewHolder_ViewBinding(MyCommentAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the footer layout with compatible types, or construction throws.
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCommentAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoadMore = null;
    target.tvLoadMore = null;
  }
}

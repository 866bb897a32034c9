/*
 * Binds a FootViewHolder's progress bar and text view from the row view by resource id, failing if
 * either view is missing, and clears both references again in unbind.
 */
package com.yh.modulemine.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemine.R;

public class MyReleaseAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private MyReleaseAdapter.FootViewHolder target;

  public MyReleaseAdapter$FootViewHolder_ViewBinding(MyReleaseAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  public void unbind() {
    MyReleaseAdapter.FootViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoadMore = null;
    target.tvLoadMore = null;
  }
}

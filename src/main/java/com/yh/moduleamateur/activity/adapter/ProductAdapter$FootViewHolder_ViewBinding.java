/*
 * Binds the load-more footer holder's progress bar and label to the views with ids pb_load_more
 * and tv_load_more, failing at bind time if either view is missing or has the wrong type.
 */
package com.yh.moduleamateur.activity.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleamateur.R;

public class ProductAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.FootViewHolder target;

  public ProductAdapter$FootViewHolder_ViewBinding(ProductAdapter.FootViewHolder target, View source) {
    this.target = target;

    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductAdapter.FootViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoadMore = null;
    target.tvLoadMore = null;
  }
}

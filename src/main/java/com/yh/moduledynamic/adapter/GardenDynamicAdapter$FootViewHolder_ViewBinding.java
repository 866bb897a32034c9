/*
 * Fills a GardenDynamicAdapter footer holder's progress bar and label from its item view when
 * ButterKnife.bind runs in the holder constructor, and nulls both on unbind.
 */
package com.yh.moduledynamic.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduledynamic.R;

public class GardenDynamicAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private GardenDynamicAdapter.FootViewHolder target;

  public GardenDynamicAdapter$FootViewHolder_ViewBinding(GardenDynamicAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required. The footer layout inflated for this holder must contain
    // pb_load_more and tv_load_more, or the constructor throws.
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  public void unbind() {
    GardenDynamicAdapter.FootViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoadMore = null;
    target.tvLoadMore = null;
  }
}

/*
 * Fills the load-more footer holder's progress bar and text fields from the item view, failing if
 * either id is missing or has the wrong type. unbind clears both fields and the stored target.
 * Calling unbind a second time throws IllegalStateException because the target is already null.
 */
package com.yh.moduleresource.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleresource.R;

public class ResourcesSharedAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private ResourcesSharedAdapter.FootViewHolder target;

  public ResourcesSharedAdapter$FootViewHolder_ViewBinding(ResourcesSharedAdapter.FootViewHolder target, View source) {
    this.target = target;

    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  public void unbind() {
    ResourcesSharedAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoadMore = null;
    target.tvLoadMore = null;
  }
}

/*
 * Fills a FootViewHolder's progress bar and text fields from the footer row layout, and clears
 * both in unbind.
 */
package com.yh.modulemaincity.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;

public class AnnouncementAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private AnnouncementAdapter.FootViewHolder target;

  public AnnouncementAdapter$FootViewHolder_ViewBinding(AnnouncementAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view type throws with the field name in the
    // message.
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  public void unbind() {
    AnnouncementAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind throws.
    this.target = null;

    target.pbLoadMore = null;
    target.tvLoadMore = null;
  }
}

/*
 * Copies the load-more footer's progress bar and label out of an inflated row into a
 * MessageCenterAdapter.FootViewHolder, and nulls them again on unbind. The constructor looks each
 * view up by id and type and fails if either is missing or of another type.
 */
package com.yh.modulemessage.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemessage.R;

public class MessageCenterAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private MessageCenterAdapter.FootViewHolder target;

  public MessageCenterAdapter$FootViewHolder_ViewBinding(MessageCenterAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageCenterAdapter.FootViewHolder target = this.target;
    // Unbind may run only once: this.target is cleared below, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbLoadMore = null;
    target.tvLoadMore = null;
  }
}

/*
 * Connects an AnnouncementHolder to the views of one announcement row: the constructor looks up
 * the image, title, hot badge, issuer, time icon and time text by id and assigns them, and unbind
 * sets all six fields back to null.
 */
package com.yh.modulemaincity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;

public class AnnouncementAdapter$AnnouncementHolder_ViewBinding implements Unbinder {
  private AnnouncementAdapter.AnnouncementHolder target;

  public AnnouncementAdapter$AnnouncementHolder_ViewBinding(AnnouncementAdapter.AnnouncementHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws immediately, and
    // the message names the field, so a changed row layout fails when the holder is created
    // instead of later in onBindViewHolder.
    target.ivAnnouncementImage = Utils.findRequiredViewAsType(source, R.id.iv_announcement_image, "field 'ivAnnouncementImage'", ImageView.class);
    target.tvAnnouncementName = Utils.findRequiredViewAsType(source, R.id.tv_announcement_name, "field 'tvAnnouncementName'", TextView.class);
    target.ivAnnouncementHot = Utils.findRequiredViewAsType(source, R.id.iv_announcement_hot, "field 'ivAnnouncementHot'", ImageView.class);
    target.tvIssuer = Utils.findRequiredViewAsType(source, R.id.tv_issuer, "field 'tvIssuer'", TextView.class);
    target.ivTimeIcon = Utils.findRequiredViewAsType(source, R.id.iv_time_icon, "field 'ivTimeIcon'", ImageView.class);
    target.tvDynamicTime = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_time, "field 'tvDynamicTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AnnouncementAdapter.AnnouncementHolder target = this.target;
    // Only one unbind is allowed; after it, target is null and another call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnnouncementImage = null;
    target.tvAnnouncementName = null;
    target.ivAnnouncementHot = null;
    target.tvIssuer = null;
    target.ivTimeIcon = null;
    target.tvDynamicTime = null;
  }
}

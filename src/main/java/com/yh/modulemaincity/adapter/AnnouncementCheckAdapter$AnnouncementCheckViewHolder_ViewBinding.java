/*
 * Fills the single image field of an AnnouncementCheckViewHolder from its row layout, and nulls it
 * on unbind.
 */
package com.yh.modulemaincity.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;

public class AnnouncementCheckAdapter$AnnouncementCheckViewHolder_ViewBinding implements Unbinder {
  private AnnouncementCheckAdapter.AnnouncementCheckViewHolder target;

  public AnnouncementCheckAdapter$AnnouncementCheckViewHolder_ViewBinding(
      AnnouncementCheckAdapter.AnnouncementCheckViewHolder target, View source) {
    this.target = target;

    // Throws at once, naming the field, if the id is missing or the view is not an ImageView.
    target.ivTitleImage = Utils.findRequiredViewAsType(source, R.id.iv_title_image, "field 'ivTitleImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnnouncementCheckAdapter.AnnouncementCheckViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind throw IllegalStateException.
    this.target = null;

    target.ivTitleImage = null;
  }
}

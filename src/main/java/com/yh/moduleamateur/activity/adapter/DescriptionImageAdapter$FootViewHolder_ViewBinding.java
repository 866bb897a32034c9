/*
 * Connects a FootViewHolder to its footer layout. The constructor resolves the add-photo
 * RelativeLayout and ImageView by id from the item view into the holder's two fields. unbind nulls
 * both fields and the stored target. Calling unbind twice throws, because the first call has
 * already cleared target.
 */
package com.yh.moduleamateur.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleamateur.R;

public class DescriptionImageAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private DescriptionImageAdapter.FootViewHolder target;

  public DescriptionImageAdapter$FootViewHolder_ViewBinding(
      DescriptionImageAdapter.FootViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated footer layout.
    target.rlAddBbsPhotoFoot = Utils.findRequiredViewAsType(source, R.id.rl_add_bbs_photo_foot, "field 'rlAddBbsPhotoFoot'", RelativeLayout.class);
    target.ivAddBbsPhotoFoot = Utils.findRequiredViewAsType(source, R.id.iv_add_bbs_photo_foot, "field 'ivAddBbsPhotoFoot'", ImageView.class);
  }

  @Override
  public void unbind() {
    DescriptionImageAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAddBbsPhotoFoot = null;
    target.ivAddBbsPhotoFoot = null;
  }
}

/*
 * Fills a DynamicCheckViewHolder's image field from its item view when ButterKnife.bind runs in
 * the holder's constructor. unbind clears that field again.
 */
package com.yh.moduledynamic.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduledynamic.R;

public class DynamicCheckAdapter$DynamicCheckViewHolder_ViewBinding implements Unbinder {
  private DynamicCheckAdapter.DynamicCheckViewHolder target;

  public DynamicCheckAdapter$DynamicCheckViewHolder_ViewBinding(
      DynamicCheckAdapter.DynamicCheckViewHolder target, View source) {
    this.target = target;

    // The lookup finds iv_title_image under source and casts it to ImageView. If the id is absent
    // the lookup throws, so the holder is never built.
    target.ivTitleImage = Utils.findRequiredViewAsType(source, R.id.iv_title_image, "field 'ivTitleImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicCheckAdapter.DynamicCheckViewHolder target = this.target;
    // unbind may run only once, because target is nulled before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleImage = null;
  }
}

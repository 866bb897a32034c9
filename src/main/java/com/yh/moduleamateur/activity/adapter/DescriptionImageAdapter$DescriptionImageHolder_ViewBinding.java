/*
 * Puts the item view's image into a DescriptionImageHolder. The constructor looks up
 * R.id.iv_description in the item view and stores it in the holder's ivDescription field. unbind
 * clears that field and the stored target.
 */
package com.yh.moduleamateur.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleamateur.R;

public class DescriptionImageAdapter$DescriptionImageHolder_ViewBinding implements Unbinder {
  private DescriptionImageAdapter.DescriptionImageHolder target;

  public DescriptionImageAdapter$DescriptionImageHolder_ViewBinding(
      DescriptionImageAdapter.DescriptionImageHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent, so a layout without iv_description fails
    // here at bind time.
    target.ivDescription = Utils.findRequiredViewAsType(source, R.id.iv_description, "field 'ivDescription'", ImageView.class);
  }

  @Override
  public void unbind() {
    DescriptionImageAdapter.DescriptionImageHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDescription = null;
  }
}

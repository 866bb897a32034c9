/*
 * Binds the product image holder's one ImageView field to the view with id iv_image, failing at
 * construction if that view is missing or is not an ImageView. unbind clears the field and throws
 * IllegalStateException on a second call.
 */
package com.yh.moduleamateur.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleamateur.R;

public class ProductImageAdapter$ProductImageHolder_ViewBinding implements Unbinder {
  private ProductImageAdapter.ProductImageHolder target;

  public ProductImageAdapter$ProductImageHolder_ViewBinding(ProductImageAdapter.ProductImageHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductImageAdapter.ProductImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}

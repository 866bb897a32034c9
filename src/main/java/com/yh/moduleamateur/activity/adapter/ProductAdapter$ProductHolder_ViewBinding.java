/*
 * Binds the seven view fields of a product list holder to their views by id, so the holder can
 * fill them without its own lookups. Every lookup is required, so a missing id or a view of
 * another type fails when the holder is built. unbind clears the target and each field, and a
 * second call throws IllegalStateException because the target is already null.
 */
package com.yh.moduleamateur.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleamateur.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProductAdapter$ProductHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ProductHolder target;

  public ProductAdapter$ProductHolder_ViewBinding(ProductAdapter.ProductHolder target, View source) {
    this.target = target;

    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The avatar view must be a CircleImageView, not just any ImageView, for this typed lookup to
    // pass.
    target.civUserHead = Utils.findRequiredViewAsType(source, R.id.civ_user_head, "field 'civUserHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvFabulous = Utils.findRequiredViewAsType(source, R.id.tv_fabulous, "field 'tvFabulous'", TextView.class);
    target.llProductInformation = Utils.findRequiredViewAsType(source, R.id.ll_product_information, "field 'llProductInformation'", LinearLayout.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductAdapter.ProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvContent = null;
    target.civUserHead = null;
    target.tvUserName = null;
    target.tvFabulous = null;
    target.llProductInformation = null;
    target.tvUnitName = null;
  }
}

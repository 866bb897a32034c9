/*
 * Binds the six views of a GardenDynamicAdapter entry row to the holder's fields when
 * ButterKnife.bind runs in the holder constructor. Each id is looked up under the row view and
 * cast to ImageView or TextView. unbind reverses this: it nulls every field so the holder no
 * longer references the views, and it may run only once.
 */
package com.yh.moduledynamic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduledynamic.R;

public class GardenDynamicAdapter$GardenDynamicHolder_ViewBinding implements Unbinder {
  private GardenDynamicAdapter.GardenDynamicHolder target;

  public GardenDynamicAdapter$GardenDynamicHolder_ViewBinding(
      GardenDynamicAdapter.GardenDynamicHolder target, View source) {
    this.target = target;

    // All six lookups are required. If any id is missing from the inflated item_garden layout, the
    // constructor throws and the row holder is never created. A view removed from that layout must
    // therefore also lose its field and lookup here.
    target.ivDynamicImage = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_image, "field 'ivDynamicImage'", ImageView.class);
    target.tvDynamicName = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_name, "field 'tvDynamicName'", TextView.class);
    target.ivDynamicHot = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_hot, "field 'ivDynamicHot'", ImageView.class);
    target.tvDynamicIssuer = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_issuer, "field 'tvDynamicIssuer'", TextView.class);
    target.ivTimeIcon = Utils.findRequiredViewAsType(source, R.id.iv_time_icon, "field 'ivTimeIcon'", ImageView.class);
    target.tvDynamicTime = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_time, "field 'tvDynamicTime'", TextView.class);
  }

  @Override
  public void unbind() {
    GardenDynamicAdapter.GardenDynamicHolder target = this.target;
    // Nulling target first makes any repeated unbind fail here rather than clear fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDynamicImage = null;
    target.tvDynamicName = null;
    target.ivDynamicHot = null;
    target.tvDynamicIssuer = null;
    target.ivTimeIcon = null;
    target.tvDynamicTime = null;
  }
}

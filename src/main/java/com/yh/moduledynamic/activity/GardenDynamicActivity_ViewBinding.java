/*
 * Connects GardenDynamicActivity's four view fields to the views in its layout and clears them
 * again. The constructor looks each view up by id in source and casts it to the field's type,
 * failing if a view is missing; unbind drops the target reference before nulling the fields, so it
 * can succeed only once.
 */
package com.yh.moduledynamic.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduledynamic.R;

public class GardenDynamicActivity_ViewBinding implements Unbinder {
  private GardenDynamicActivity target;

  public GardenDynamicActivity_ViewBinding(GardenDynamicActivity target, View source) {
    this.target = target;

    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.srlGardenDynamic = Utils.findRequiredViewAsType(source, R.id.srl_garden_dynamic, "field 'srlGardenDynamic'", SwipeRefreshLayout.class);
    target.rvGardenDynamic = Utils.findRequiredViewAsType(source, R.id.rv_garden_dynamic, "field 'rvGardenDynamic'", RecyclerView.class);
    target.llFragmentSysNoticeNoData = Utils.findRequiredViewAsType(source, R.id.ll_fragment_sys_notice_no_data, "field 'llFragmentSysNoticeNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GardenDynamicActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.srlGardenDynamic = null;
    target.rvGardenDynamic = null;
    target.llFragmentSysNoticeNoData = null;
  }
}

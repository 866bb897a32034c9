/*
 * Looks up each annotated view of AnnouncementCheckActivity under a source view in the constructor
 * and writes it into the activity's fields. unbind() later detaches them and may run at most once.
 */
package com.yh.modulemaincity.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;

/**
 * Binds the eight views of AnnouncementCheckActivity by id and class; unbind() releases them.
 */
public class AnnouncementCheckActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind(); null marks the bindings as cleared.
   */
  private AnnouncementCheckActivity target;

  /**
   * source is the root to search, so all eight ids must resolve inside it.
   */
  public AnnouncementCheckActivity_ViewBinding(AnnouncementCheckActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // or the view is not a Toolbar, so a layout mismatch surfaces at bind time rather than as a
    // later NullPointerException.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.tvDynamicTitle = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_title, "field 'tvDynamicTitle'", TextView.class);
    target.tvDynamicIssuer = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_issuer, "field 'tvDynamicIssuer'", TextView.class);
    target.tvDynamicTime = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_time, "field 'tvDynamicTime'", TextView.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tvReadNumber'", TextView.class);
    target.rvDynamicImage = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_image, "field 'rvDynamicImage'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.vpDynamicImage = Utils.findRequiredViewAsType(source, R.id.vp_dynamic_image, "field 'vpDynamicImage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AnnouncementCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind() throws IllegalStateException instead of
    // touching a released activity.
    this.target = null;

    // After these assignments the activity's fields no longer reference any view of the layout.
    target.tlTitle = null;
    target.tvDynamicTitle = null;
    target.tvDynamicIssuer = null;
    target.tvDynamicTime = null;
    target.tvReadNumber = null;
    target.rvDynamicImage = null;
    target.tvContent = null;
    target.vpDynamicImage = null;
  }
}

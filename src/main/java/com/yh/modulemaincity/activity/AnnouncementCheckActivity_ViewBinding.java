package com.yh.modulemaincity.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.yh.modulemaincity.AppResources;

/**
 * Binds the eight views of AnnouncementCheckActivity by id and class; a() releases them.
 */
public class AnnouncementCheckActivity_ViewBinding implements Unbinder {
  private AnnouncementCheckActivity target;

  public AnnouncementCheckActivity_ViewBinding(AnnouncementCheckActivity target, View source) {
    this.target = target;

    target.tlTitle = b_2.a(source, AppResources.Id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.tvDynamicTitle = b_2.a(source, AppResources.Id.tv_dynamic_title, "field 'tvDynamicTitle'", TextView.class);
    target.tvDynamicIssuer = b_2.a(source, AppResources.Id.tv_dynamic_issuer, "field 'tvDynamicIssuer'", TextView.class);
    target.tvDynamicTime = b_2.a(source, AppResources.Id.tv_dynamic_time, "field 'tvDynamicTime'", TextView.class);
    target.tvReadNumber = b_2.a(source, AppResources.Id.tv_read_number, "field 'tvReadNumber'", TextView.class);
    target.rvDynamicImage = b_2.a(source, AppResources.Id.rv_dynamic_image, "field 'rvDynamicImage'", RecyclerView.class);
    target.tvContent = b_2.a(source, AppResources.Id.tv_content, "field 'tvContent'", TextView.class);
    target.vpDynamicImage = b_2.a(source, AppResources.Id.vp_dynamic_image, "field 'vpDynamicImage'", ViewPager.class);
  }

  @Override
  public void a() {
    AnnouncementCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second a() throws IllegalStateException instead of
    // touching a released activity.
    this.target = null;

    // Nulling every field drops the activity's references to its views.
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

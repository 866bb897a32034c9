package com.yh.modulemaincity.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.yh.modulemaincity.AppResources;

/**
 * Binds the toolbar and the WebView by id; a() nulls both.
 */
public class AnnouncementTextActivity_ViewBinding implements Unbinder {
  private AnnouncementTextActivity target;

  public AnnouncementTextActivity_ViewBinding(AnnouncementTextActivity target, View source) {
    this.target = target;

    target.tlTitle = b_2.a(source, AppResources.Id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.wvDynamic = b_2.a(source, AppResources.Id.wv_dynamic, "field 'wvDynamic'", WebView.class);
  }

  @Override
  public void a() {
    // Clearing target first makes a second a() throw IllegalStateException.
    AnnouncementTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.wvDynamic = null;
  }
}

/*
 * Fills AnnouncementTextActivity's toolbar and WebView fields from the given source view and
 * clears them in unbind().
 */
package com.yh.modulemaincity.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;

/**
 * Binds the toolbar and the WebView by id; unbind() nulls both.
 */
public class AnnouncementTextActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind().
   */
  private AnnouncementTextActivity target;

  public AnnouncementTextActivity_ViewBinding(AnnouncementTextActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.wvDynamic = Utils.findRequiredViewAsType(source, R.id.wv_dynamic, "field 'wvDynamic'", WebView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind() throw IllegalStateException.
    AnnouncementTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    // Nulling the field only drops the reference; the WebView itself is not destroyed here.
    target.wvDynamic = null;
  }
}

/*
 * Fills WebViewActivity's toolbar and web view fields from the given root view, and clears them
 * again in unbind.
 */
package com.yh.modulemaincity.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Fails at once with a message naming the field if the id is missing or the view has a
    // different type.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.wvAnnouncement = Utils.findRequiredViewAsType(source, R.id.wv_announcement, "field 'wvAnnouncement'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.wvAnnouncement = null;
  }
}

/*
 * Writes BusinessTipsActivity's toolbar and WebView fields from the views under a source root.
 */
package com.yh.modulemaincity.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;

/**
 * Binds the toolbar and the WebView. unbind() nulls them, and a second call throws
 * IllegalStateException because target is cleared first.
 */
public class BusinessTipsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor; null afterwards means unbind() has run.
   */
  private BusinessTipsActivity target;

  public BusinessTipsActivity_ViewBinding(BusinessTipsActivity target, View source) {
    this.target = target;

    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    // Throws with the quoted field name if wv_business_tips is absent or is not a WebView, so
    // onCreate never sees a null field.
    target.wvBusinessTips = Utils.findRequiredViewAsType(source, R.id.wv_business_tips, "field 'wvBusinessTips'", WebView.class);
  }

  @Override
  public void unbind() {
    BusinessTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.wvBusinessTips = null;
  }
}

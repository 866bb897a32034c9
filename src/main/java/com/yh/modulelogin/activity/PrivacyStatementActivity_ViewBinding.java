/*
 * Fills PrivacyStatementActivity's tlTitle toolbar and tvAgreement text field by id from the given
 * view, and clears both on unbind. No click handlers are bound.
 */
package com.yh.modulelogin.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulelogin.R;

public class PrivacyStatementActivity_ViewBinding implements Unbinder {
  private PrivacyStatementActivity target;

  @UiThread
  public PrivacyStatementActivity_ViewBinding(PrivacyStatementActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing, so both fields are non-null once construction
    // succeeds.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyStatementActivity target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.tvAgreement = null;
  }
}

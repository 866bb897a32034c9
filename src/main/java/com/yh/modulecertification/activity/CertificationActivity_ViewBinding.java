/*
 * Binds CertificationActivity's toolbar and two buttons to its fields, and routes their clicks to
 * the enterprise-certification and skip handlers. unbind() clears the fields and listeners. It may
 * run only once, because a second call finds target null and throws.
 */
package com.yh.modulecertification.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulecertification.R;
import butterknife.internal.DebouncingOnClickListener;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind() to mark the bindings as cleared.
   */
  private CertificationActivity target;

  /**
   * Held apart from the activity's fields so unbind() can still detach its listener.
   */
  private View viewTvCertificationEnterprise;

  private View viewTvSkip;

  /**
   * Each findRequired call fails at once if its view is missing from source. Each button lookup
   * serves both its field and its click method.
   */
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_certification_enterprise, "field 'tvCertificationEnterprise' and method 'onTvCertificationEnterpriseClicked'");
    target.tvCertificationEnterprise = Utils.castView(view, R.id.tv_certification_enterprise, "field 'tvCertificationEnterprise'", TextView.class);
    viewTvCertificationEnterprise = view;
    // Debounced, so a quick double tap starts only one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCertificationEnterpriseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onTvSkipClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    viewTvSkip = view;
    // The skip button is debounced the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvSkipClicked();
      }
    });
  }

  @Override
 public void unbind() {
    CertificationActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.tvCertificationEnterprise = null;
    target.tvSkip = null;

    // Detaching the listeners drops the anonymous listeners that capture the activity.
    viewTvCertificationEnterprise.setOnClickListener(null);
    viewTvCertificationEnterprise = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
  }
}

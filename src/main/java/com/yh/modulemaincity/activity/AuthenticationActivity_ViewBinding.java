package com.yh.modulemaincity.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.yh.modulemaincity.AppResources;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View tvAuthenticationView;

  /**
   * target is final so the anonymous click listener can capture it.
   */
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    target.tlTitle = b_2.a(source, AppResources.Id.tl_title, "field 'tlTitle'", Toolbar.class);
    View view;
    view = b_2.a(source, AppResources.Id.tv_authentication, "field 'tvAuthentication' and method 'onTvAuthenticationClicked'");
    target.tvAuthentication = b_2.b(view, AppResources.Id.tv_authentication, "field 'tvAuthentication'", TextView.class);
    // The clicked view is kept apart from the field so a() can still detach its listener after the
    // field is nulled.
    tvAuthenticationView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View p0) {
        target.onTvAuthenticationClicked();
      }
    });
  }

  @Override
  public void a() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second a() throw IllegalStateException.
    this.target = null;

    target.tlTitle = null;
    target.tvAuthentication = null;

    tvAuthenticationView.setOnClickListener(null);
    tvAuthenticationView = null;
  }
}

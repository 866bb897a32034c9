/*
 * Binds the toolbar and the authentication text view of AuthenticationActivity and routes clicks
 * on that text view to onTvAuthenticationClicked(). unbind() clears the fields and removes the
 * click listener.
 */
package com.yh.modulemaincity.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;
import butterknife.internal.DebouncingOnClickListener;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View tvAuthenticationView;

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    View view;
    // The description names both the field and the method, so a missing id is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.tv_authentication, "field 'tvAuthentication' and method 'onTvAuthenticationClicked'");
    target.tvAuthentication = Utils.castView(view, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
    // The clicked view is kept apart from the field so unbind() can still detach its listener after the
    // field is nulled.
    tvAuthenticationView = view;
    // DebouncingOnClickListener drops further clicks until a reset it posts to the main thread has
    // run, so a fast double tap navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAuthenticationClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() throw IllegalStateException.
    this.target = null;

    target.tlTitle = null;
    target.tvAuthentication = null;

    // The anonymous listener captures target, so removing it keeps the view from holding the
    // activity after unbind.
    tvAuthenticationView.setOnClickListener(null);
    tvAuthenticationView = null;
  }
}

/*
 * Connects AccountCancellationActivity to its layout: the constructor fills the toolbar and phone
 * fields from the source view and routes phone clicks to onTvPhoneClicked, and unbind reverses all
 * of it once.
 */
package com.yh.modulemine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulemine.R;

public class AccountCancellationActivity_ViewBinding implements Unbinder {
  private AccountCancellationActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been cleared.
   */
  private View tvPhoneView;

  public AccountCancellationActivity_ViewBinding(
      final AccountCancellationActivity target, View source) {
    this.target = target;

    View view;
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onTvPhoneClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap dials only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvPhoneClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AccountCancellationActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.tvPhone = null;

    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}

/*
 * Connects SettingActivity to its inflated layout. The constructor finds each view by id and casts
 * it into the activity's field. For the six rows and the logout text, it also keeps the view and
 * sets a debouncing click listener that calls the matching handler. unbind reverses this by
 * nulling the activity's fields and its own view references and removing those listeners. It may
 * run once only, because a second call throws.
 */
package com.yh.modulemine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulemine.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and that null also serves as the already-unbound
   * flag.
   */
  private SettingActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View viewClearCache;

  private View viewUpdateApp;

  private View viewAccountCancellation;

  private View viewUpdatePassword;

  private View viewUpdatePhone;

  private View viewContact;

  private View viewLogout;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the field, kept for unbind and
    // given its listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has an
    // incompatible type. The quoted field name appears in the message.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onLlClearCacheClicked'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    viewClearCache = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlClearCacheClicked();
      }
    });
    target.tvAppVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_app_version_code, "field 'tvAppVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update_app, "field 'llUpdateApp' and method 'onLlUpdateAppClicked'");
    target.llUpdateApp = Utils.castView(view, R.id.ll_update_app, "field 'llUpdateApp'", LinearLayout.class);
    viewUpdateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlUpdateAppClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_password, "field 'llUpdatePassword' and method 'onLlUpdatePasswordClicked'");
    target.llUpdatePassword = Utils.castView(view, R.id.ll_update_password, "field 'llUpdatePassword'", LinearLayout.class);
    viewUpdatePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlUpdatePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_phone, "field 'llUpdatePhone' and method 'onLlUpdatePhoneClicked'");
    target.llUpdatePhone = Utils.castView(view, R.id.ll_update_phone, "field 'llUpdatePhone'", LinearLayout.class);
    viewUpdatePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlUpdatePhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_cancellation, "field 'llAccountCancellation' and method 'onLlAccountCancellationClicked'");
    target.llAccountCancellation = Utils.castView(view, R.id.ll_account_cancellation, "field 'llAccountCancellation'", LinearLayout.class);
    viewAccountCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlAccountCancellationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onLlContactClicked'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlContactClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onTvLogoutClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvLogoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here instead of running into already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.tlTitle = null;
    target.tvCacheSize = null;
    target.llClearCache = null;
    target.tvAppVersionCode = null;
    target.llUpdateApp = null;
    target.llUpdatePassword = null;
    target.llUpdatePhone = null;
    target.llAccountCancellation = null;
    target.llContact = null;
    target.tvLogout = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewUpdateApp.setOnClickListener(null);
    viewUpdateApp = null;
    viewUpdatePassword.setOnClickListener(null);
    viewUpdatePassword = null;
    viewUpdatePhone.setOnClickListener(null);
    viewUpdatePhone = null;
    viewAccountCancellation.setOnClickListener(null);
    viewAccountCancellation = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}

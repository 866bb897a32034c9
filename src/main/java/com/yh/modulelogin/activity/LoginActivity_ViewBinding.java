/*
 * Connects LoginActivity's view fields to the views in its layout and sends clicks on four of them
 * to the activity's handlers. ButterKnife.bind in LoginActivity.onCreate creates it, so the fields
 * can be used only after that call. The constructor finds each view by id and casts it to its
 * field type; for clickable views it keeps the view and installs a debouncing listener. unbind
 * reverses this by nulling every field and detaching each listener.
 */
package com.yh.modulelogin.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulelogin.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, so a second unbind throws.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept so unbind can remove the listeners set on them.
   */
  private View ivShowPopupwindowView;

  private View tvLoginView;

  private View tvForgetPasswordView;

  private View tvRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout, naming the field in
    // its message, instead of leaving the field null.
    target.etLoginUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'etLoginUsername'", EditText.class);
    target.tilLoginUsername = Utils.findRequiredViewAsType(source, R.id.til_login_username, "field 'tilLoginUsername'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_show_popupwindow, "field 'ivShowPopupwindow' and method 'onIvShowPopupwindowClicked'");
    target.ivShowPopupwindow = Utils.castView(view, R.id.iv_show_popupwindow, "field 'ivShowPopupwindow'", ImageView.class);
    ivShowPopupwindowView = view;
    // The activity's handler for this view has no NoDoubleClickUtils check of its own, so this
    // listener is its only guard against repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvShowPopupwindowClicked();
      }
    });
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    target.tilLoginPassword = Utils.findRequiredViewAsType(source, R.id.til_login_password, "field 'tilLoginPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onTvLoginClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // This debouncing comes on top of the NoDoubleClickUtils check inside onTvLoginClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onTvForgetPasswordClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvForgetPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onTvRegisterClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRegisterClicked();
      }
    });
    target.ivMaintain = Utils.findRequiredViewAsType(source, R.id.iv_maintain, "field 'ivMaintain'", ImageView.class);
    target.clSplash = Utils.findRequiredViewAsType(source, R.id.cl_splash, "field 'clSplash'", ConstraintLayout.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginUsername = null;
    target.tilLoginUsername = null;
    target.ivShowPopupwindow = null;
    target.etLoginPassword = null;
    target.tilLoginPassword = null;
    target.tvLogin = null;
    target.tvForgetPassword = null;
    target.tvRegister = null;
    target.ivMaintain = null;
    target.clSplash = null;
    target.llLogin = null;

    // The anonymous listeners capture the activity, so removing them drops those references.
    ivShowPopupwindowView.setOnClickListener(null);
    ivShowPopupwindowView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}

/*
 * Wires RegisterActivity's annotated fields to views found under a given root, and routes clicks
 * on five of those views to the activity's handlers. The constructor assigns each field through
 * ButterKnife's required lookups. The five clickable views are also kept in this object's fields,
 * so unbind can detach their listeners later. unbind nulls every activity field and every stored
 * view, and it may be called only once per binding.
 */
package com.yh.modulelogin.activity;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulelogin.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tvRegisterGetCodesView;

  private View tvRegisterView;

  private View ivPictureCodesView;

  private View tvUserAgreementView;

  private View tvPrivacyStatementView;

  /**
   * Each required lookup fails with a message naming the field if the view is missing or has the
   * wrong type, so the layout must contain every id listed.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.etRegisterMobile = Utils.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'etRegisterMobile'", EditText.class);
    target.etRegisterCodes = Utils.findRequiredViewAsType(source, R.id.et_register_codes, "field 'etRegisterCodes'", EditText.class);
    target.tilCodes = Utils.findRequiredViewAsType(source, R.id.til_codes, "field 'tilCodes'", TextInputLayout.class);
    // The description names both the field and the click method, so a missing view reports both in
    // its error.
    view = Utils.findRequiredView(source, R.id.tv_register_get_codes, "field 'tvRegisterGetCodes' and method 'onTvRegisterGetCodesClicked'");
    target.tvRegisterGetCodes = Utils.castView(view, R.id.tv_register_get_codes, "field 'tvRegisterGetCodes'", TextView.class);
    tvRegisterGetCodesView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick calls the activity
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRegisterGetCodesClicked();
      }
    });
    target.rlCodes = Utils.findRequiredViewAsType(source, R.id.rl_codes, "field 'rlCodes'", LinearLayout.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    target.tilRegisterPassword = Utils.findRequiredViewAsType(source, R.id.til_register_password, "field 'tilRegisterPassword'", TextInputLayout.class);
    target.etRegisterRepassword = Utils.findRequiredViewAsType(source, R.id.et_register_repassword, "field 'etRegisterRepassword'", EditText.class);
    target.tilRegisterRepassword = Utils.findRequiredViewAsType(source, R.id.til_register_repassword, "field 'tilRegisterRepassword'", TextInputLayout.class);
    target.etRegisterUsername = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'etRegisterUsername'", EditText.class);
    // Clicks go to onTvRegisterClicked, which still checks the selected state and the network
    // itself.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onTvRegisterClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRegisterClicked();
      }
    });
    target.etPictureCodes = Utils.findRequiredViewAsType(source, R.id.et_picture_codes, "field 'etPictureCodes'", EditText.class);
    target.tilPictureCodes = Utils.findRequiredViewAsType(source, R.id.til_picture_codes, "field 'tilPictureCodes'", TextInputLayout.class);
    // The captcha image reloads on each non-debounced tap.
    view = Utils.findRequiredView(source, R.id.iv_picture_codes, "field 'ivPictureCodes' and method 'onIvPictureCodesClicked'");
    target.ivPictureCodes = Utils.castView(view, R.id.iv_picture_codes, "field 'ivPictureCodes'", ImageView.class);
    ivPictureCodesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPictureCodesClicked();
      }
    });
    target.rlPictureCodes = Utils.findRequiredViewAsType(source, R.id.rl_picture_codes, "field 'rlPictureCodes'", LinearLayout.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onTvUserAgreementClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvUserAgreementClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_statement, "field 'tvPrivacyStatement' and method 'onTvPrivacyStatementClicked'");
    target.tvPrivacyStatement = Utils.castView(view, R.id.tv_privacy_statement, "field 'tvPrivacyStatement'", TextView.class);
    tvPrivacyStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPrivacyStatementClicked();
      }
    });
  }

  /**
   * Clears bindings in two passes: first the activity's view fields, then the stored clickable
   * views and their listeners.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the nulling below, so even a partly finished unbind is detected on a repeat
    // call.
    this.target = null;

    target.tlTitle = null;
    target.etRegisterMobile = null;
    target.etRegisterCodes = null;
    target.tilCodes = null;
    target.tvRegisterGetCodes = null;
    target.rlCodes = null;
    target.etRegisterPassword = null;
    target.tilRegisterPassword = null;
    target.etRegisterRepassword = null;
    target.tilRegisterRepassword = null;
    target.etRegisterUsername = null;
    target.tvRegister = null;
    target.etPictureCodes = null;
    target.tilPictureCodes = null;
    target.ivPictureCodes = null;
    target.rlPictureCodes = null;
    target.cbAgree = null;
    target.tvUserAgreement = null;
    target.tvPrivacyStatement = null;

    // Removes each listener so the views no longer hold callbacks into the activity.
    tvRegisterGetCodesView.setOnClickListener(null);
    tvRegisterGetCodesView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivPictureCodesView.setOnClickListener(null);
    ivPictureCodesView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivacyStatementView.setOnClickListener(null);
    tvPrivacyStatementView = null;
  }
}

/*
 * Connects ForgetPasswordActivity's annotated fields and click handlers to its layout. The
 * constructor looks up each view by id, casts it and assigns it to the activity's field. Three
 * views also get debouncing click listeners that call onTvGetCodesClicked, onTvSubmitClicked and
 * onIvPictureCodesClicked. unbind reverses this by nulling every field and detaching the three
 * listeners.
 */
package com.yh.modulelogin.activity;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulelogin.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings are already cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View tvGetCodesView;
  private View tvSubmitView;
  private View ivPictureCodesView;

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the view is missing or of another type, it fails with an exception
    // that names the field in the given description.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.etPhoto = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'etPhoto'", EditText.class);
    target.tilPhoto = Utils.findRequiredViewAsType(source, R.id.til_photo, "field 'tilPhoto'", TextInputLayout.class);
    target.etCodes = Utils.findRequiredViewAsType(source, R.id.et_codes, "field 'etCodes'", EditText.class);
    target.tilCodes = Utils.findRequiredViewAsType(source, R.id.til_codes, "field 'tilCodes'", TextInputLayout.class);
    // Views that also carry a handler are fetched as plain Views first, so the same reference can
    // be cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_codes, "field 'tvGetCodes' and method 'onTvGetCodesClicked'");
    target.tvGetCodes = Utils.castView(view, R.id.tv_get_codes, "field 'tvGetCodes'", TextView.class);
    tvGetCodesView = view;
    // Butter Knife's debouncing listener sends taps to the activity's handler, so the handler runs
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvGetCodesClicked();
      }
    });
    target.rlCodes = Utils.findRequiredViewAsType(source, R.id.rl_codes, "field 'rlCodes'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.tilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.til_confirm_password, "field 'tilConfirmPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvSubmitClicked();
      }
    });
    target.etPictureCodes = Utils.findRequiredViewAsType(source, R.id.et_picture_codes, "field 'etPictureCodes'", EditText.class);
    target.tilPictureCodes = Utils.findRequiredViewAsType(source, R.id.til_picture_codes, "field 'tilPictureCodes'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_picture_codes, "field 'ivPictureCodes' and method 'onIvPictureCodesClicked'");
    target.ivPictureCodes = Utils.castView(view, R.id.iv_picture_codes, "field 'ivPictureCodes'", ImageView.class);
    ivPictureCodesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvPictureCodesClicked();
      }
    });
    target.rlPictureCodes = Utils.findRequiredViewAsType(source, R.id.rl_picture_codes, "field 'rlPictureCodes'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.etPhoto = null;
    target.tilPhoto = null;
    target.etCodes = null;
    target.tilCodes = null;
    target.tvGetCodes = null;
    target.rlCodes = null;
    target.etPassword = null;
    target.tilPassword = null;
    target.etConfirmPassword = null;
    target.tilConfirmPassword = null;
    target.tvSubmit = null;
    target.etPictureCodes = null;
    target.tilPictureCodes = null;
    target.ivPictureCodes = null;
    target.rlPictureCodes = null;

    // Listeners are removed after the fields are nulled, through the saved View references, so no
    // click can reach the unbound activity.
    tvGetCodesView.setOnClickListener(null);
    tvGetCodesView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivPictureCodesView.setOnClickListener(null);
    ivPictureCodesView = null;
  }
}

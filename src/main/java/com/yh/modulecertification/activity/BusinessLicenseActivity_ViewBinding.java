/*
 * Binds BusinessLicenseActivity's layout views to its fields and sends clicks on the license photo
 * and the upload text to the activity's two handlers. unbind() reverses the binding. The
 * constructor must run first, and unbind() works only once: a second call finds target already
 * null and throws.
 */
package com.yh.modulecertification.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulecertification.R;
import butterknife.internal.DebouncingOnClickListener;

public class BusinessLicenseActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can clear the activity's fields. Setting it to null there marks the bindings
   * as cleared.
   */
  private BusinessLicenseActivity target;

  /**
   * The clickable views are held separately so unbind() can detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewIvLicensePhoto;

  private View viewTvDetermineUpload;

  /**
   * Each findRequired call fails at once if its id is absent from source, so a layout without one
   * of these views breaks here rather than leaving a null field.
   */
  public BusinessLicenseActivity_ViewBinding(final BusinessLicenseActivity target, View source) {
    this.target = target;

    View view;
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_license_photo, "field 'ivLicensePhoto' and method 'onIvLicensePhotoClicked'");
    target.ivLicensePhoto = Utils.castView(view, R.id.iv_license_photo, "field 'ivLicensePhoto'", ImageView.class);
    viewIvLicensePhoto = view;
    // The debouncing listener drops a repeat click that arrives before the previous click's
    // debounce has reset, so a quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvLicensePhotoClicked();
      }
    });
    target.vCross = Utils.findRequiredView(source, R.id.v_cross, "field 'vCross'");
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // As with the photo, one lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_determine_upload, "field 'tvDetermineUpload' and method 'onTvDetermineUploadClicked'");
    target.tvDetermineUpload = Utils.castView(view, R.id.tv_determine_upload, "field 'tvDetermineUpload'", TextView.class);
    viewTvDetermineUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvDetermineUploadClicked();
      }
    });
  }

  @Override
 public void unbind() {
    BusinessLicenseActivity target = this.target;
    // Guards against a double unbind. The local copy lets the fields be cleared after this.target
    // is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.ivLicensePhoto = null;
    target.vCross = null;
    target.tvDescription = null;
    target.tvDetermineUpload = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity.
    viewIvLicensePhoto.setOnClickListener(null);
    viewIvLicensePhoto = null;
    viewTvDetermineUpload.setOnClickListener(null);
    viewTvDetermineUpload = null;
  }
}

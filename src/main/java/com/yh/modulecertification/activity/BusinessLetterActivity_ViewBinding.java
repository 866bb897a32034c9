/*
 * Connects BusinessLetterActivity's fields to views found by id in the source view and routes
 * clicks on the photo and the confirm button to their handler methods. It keeps the two clickable
 * views so that unbind can detach their listeners. unbind nulls every bound field and can be
 * called only once.
 */
package com.yh.modulecertification.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulecertification.R;

public class BusinessLetterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind uses that null as its signal that the bindings are already
   * cleared.
   */
  private BusinessLetterActivity target;

  private View ivLicensePhotoView;

  private View tvDetermineUploadView;

  public BusinessLetterActivity_ViewBinding(final BusinessLetterActivity target, View source) {
    this.target = target;

    View view;
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    // findRequiredView throws, naming the field and method in the message, when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_license_photo, "field 'ivLicensePhoto' and method 'onIvLicensePhotoClicked'");
    target.ivLicensePhoto = Utils.castView(view, R.id.iv_license_photo, "field 'ivLicensePhoto'", ImageView.class);
    ivLicensePhotoView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so the handler is not started twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvLicensePhotoClicked();
      }
    });
    target.vCross = Utils.findRequiredView(source, R.id.v_cross, "field 'vCross'");
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_determine_upload, "field 'tvDetermineUpload' and method 'onTvDetermineUploadClicked'");
    target.tvDetermineUpload = Utils.castView(view, R.id.tv_determine_upload, "field 'tvDetermineUpload'", TextView.class);
    tvDetermineUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvDetermineUploadClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessLetterActivity target = this.target;
    // A second unbind fails here instead of dereferencing the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.ivLicensePhoto = null;
    target.vCross = null;
    target.tvDescription = null;
    target.tvDetermineUpload = null;

    // The listeners are detached so the views no longer reach the activity through their click
    // handlers.
    ivLicensePhotoView.setOnClickListener(null);
    ivLicensePhotoView = null;
    tvDetermineUploadView.setOnClickListener(null);
    tvDetermineUploadView = null;
  }
}

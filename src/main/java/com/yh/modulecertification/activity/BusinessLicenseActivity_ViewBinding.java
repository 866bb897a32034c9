package com.yh.modulecertification.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.yh.modulecertification.ModuleResources;

public class BusinessLicenseActivity_ViewBinding implements Unbinder {
  private BusinessLicenseActivity target;

  private View viewIvLicensePhoto;

  private View viewTvDetermineUpload;

  public BusinessLicenseActivity_ViewBinding(final BusinessLicenseActivity target, View source) {
    this.target = target;

    View view;
    target.tlTitle = b_2.a(source, ModuleResources.id.tl_title, "field 'tlTitle'", Toolbar.class);
    view = b_2.a(source, ModuleResources.id.iv_license_photo, "field 'ivLicensePhoto' and method 'onIvLicensePhotoClicked'");
    target.ivLicensePhoto = b_2.b(view, ModuleResources.id.iv_license_photo, "field 'ivLicensePhoto'", ImageView.class);
    viewIvLicensePhoto = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onIvLicensePhotoClicked();
      }
    });
    target.vCross = b_2.a(source, ModuleResources.id.v_cross, "field 'vCross'");
    target.tvDescription = b_2.a(source, ModuleResources.id.tv_description, "field 'tvDescription'", TextView.class);
    view = b_2.a(source, ModuleResources.id.tv_determine_upload, "field 'tvDetermineUpload' and method 'onTvDetermineUploadClicked'");
    target.tvDetermineUpload = b_2.b(view, ModuleResources.id.tv_determine_upload, "field 'tvDetermineUpload'", TextView.class);
    viewTvDetermineUpload = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onTvDetermineUploadClicked();
      }
    });
  }

  @Override
 public void unbind() {
    BusinessLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.ivLicensePhoto = null;
    target.vCross = null;
    target.tvDescription = null;
    target.tvDetermineUpload = null;

    viewIvLicensePhoto.setOnClickListener(null);
    viewIvLicensePhoto = null;
    viewTvDetermineUpload.setOnClickListener(null);
    viewTvDetermineUpload = null;
  }
}

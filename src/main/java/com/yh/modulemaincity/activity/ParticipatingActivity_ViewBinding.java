/*
 * Binds ParticipatingActivity's annotated fields to views in its layout and wires its four click
 * handlers to them; unbind undoes both. Views that carry a listener are also kept here so the
 * listeners can be removed later.
 */
package com.yh.modulemaincity.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;

public class ParticipatingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private ParticipatingActivity target;

  /**
   * photoGalleryView, previewWorkView, uploadAgainView and submitView hold the clickable views so
   * unbind can clear their listeners.
   */
  private View photoGalleryView;

  private View previewWorkView;

  private View uploadAgainView;

  private View submitView;

  public ParticipatingActivity_ViewBinding(final ParticipatingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails when the layout lacks the id or the view has a different type, so
    // a layout mismatch shows up at bind time.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.etTheme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'etTheme'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.ivPhotoGallery = Utils.findRequiredViewAsType(source, R.id.iv_photo_gallery, "field 'ivPhotoGallery'", ImageView.class);
    target.tvPhotoGallery = Utils.findRequiredViewAsType(source, R.id.tv_photo_gallery, "field 'tvPhotoGallery'", TextView.class);
    // Clickable views are found as plain View first, so the same instance is cast into the field
    // and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_preview_work, "field 'tvPreviewWork' and method 'onTvPreviewWorkClicked'");
    target.tvPreviewWork = Utils.castView(view, R.id.tv_preview_work, "field 'tvPreviewWork'", TextView.class);
    previewWorkView = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive together, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPreviewWorkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_again, "field 'tvUploadAgain' and method 'onTvUploadAgainClicked'");
    target.tvUploadAgain = Utils.castView(view, R.id.tv_upload_again, "field 'tvUploadAgain'", TextView.class);
    uploadAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvUploadAgainClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo_gallery, "field 'rlPhotoGallery' and method 'onRlPhotoGalleryClicked'");
    target.rlPhotoGallery = Utils.castView(view, R.id.rl_photo_gallery, "field 'rlPhotoGallery'", RelativeLayout.class);
    photoGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPhotoGalleryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ParticipatingActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.tlTitle = null;
    target.etTheme = null;
    target.etDescribe = null;
    target.ivPhotoGallery = null;
    target.tvPhotoGallery = null;
    target.tvPreviewWork = null;
    target.tvUploadAgain = null;
    target.rlPhotoGallery = null;
    target.tvSubmit = null;

    // Each listener is removed before its view reference is dropped.
    previewWorkView.setOnClickListener(null);
    previewWorkView = null;
    uploadAgainView.setOnClickListener(null);
    uploadAgainView = null;
    photoGalleryView.setOnClickListener(null);
    photoGalleryView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

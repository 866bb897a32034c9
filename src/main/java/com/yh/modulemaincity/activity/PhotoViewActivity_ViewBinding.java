/*
 * Binds PhotoViewActivity's photoView and ivCancel fields to the layout, hooks the cancel click to
 * onIvCancelWorkClicked, and undoes this in unbind.
 */
package com.yh.modulemaincity.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  private View cancelView;

  /**
   * Both lookups are required, so a layout without either id fails at bind time.
   */
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onIvCancelWorkClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    cancelView = view;
    // Repeat taps arriving together run finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCancelWorkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.ivCancel = null;

    // The listener is cleared before the view reference is dropped.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

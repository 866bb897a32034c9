/*
 * Looks up the PhotoView with id pv under a source view and stores it in the dialog's pv field;
 * unbind clears that field again.
 */
package com.yh.modulelearning.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulelearning.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewDialog_ViewBinding implements Unbinder {
  private PhotoViewDialog target;

  public PhotoViewDialog_ViewBinding(PhotoViewDialog target, View source) {
    this.target = target;

    target.pv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
  }

  @Override
  public void unbind() {
    PhotoViewDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv = null;
  }
}

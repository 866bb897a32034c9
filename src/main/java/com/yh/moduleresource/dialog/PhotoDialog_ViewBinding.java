/*
 * Binds PhotoDialog's pv field to the PhotoView with id pv under source, and clears it on unbind.
 */
package com.yh.moduleresource.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleresource.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoDialog_ViewBinding implements Unbinder {
  private PhotoDialog target;

  public PhotoDialog_ViewBinding(PhotoDialog target, View source) {
    this.target = target;

    target.pv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
  }

  @Override
  public void unbind() {
    PhotoDialog target = this.target;
    // A second unbind throws here, so an Unbinder is used only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pv = null;
  }
}

/*
 * Looks up the PhotoView with id pv inside the source view and stores it in the dialog's pv field.
 * unbind clears that field and this binding's target, and a second unbind throws
 * IllegalStateException.
 */
package com.yh.moduledynamic.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduledynamic.R;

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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pv = null;
    }
}

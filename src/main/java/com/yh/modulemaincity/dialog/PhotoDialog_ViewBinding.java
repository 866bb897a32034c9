/*
 * Assigns PhotoDialog's pv field from the layout's PhotoView when constructed and clears it on
 * unbind. unbind works only once: a second call finds the target already cleared and throws.
 */
package com.yh.modulemaincity.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;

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

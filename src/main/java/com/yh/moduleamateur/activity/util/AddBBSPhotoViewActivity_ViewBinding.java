/*
 * Assigns the activity's pager field from the view with that id under the source view, and clears
 * it again on unbind.
 */
package com.yh.moduleamateur.activity.util;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.librarycommon.view.ViewPagerFixed;
import com.yh.moduleamateur.R;

public class AddBBSPhotoViewActivity_ViewBinding implements Unbinder {
    private AddBBSPhotoViewActivity target;

    public AddBBSPhotoViewActivity_ViewBinding(AddBBSPhotoViewActivity target, View source) {
        this.target = target;

        target.vpfPhotoView = Utils.findRequiredViewAsType(source, R.id.vpf_photo_view, "field 'vpfPhotoView'", ViewPagerFixed.class);
    }

    @Override
    public void unbind() {
        AddBBSPhotoViewActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vpfPhotoView = null;
    }
}

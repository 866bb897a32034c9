package com.yh.moduledynamic.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.yh.moduledynamic.ModuleDynamicR;

import uk.co.senab.photoview.PhotoView;

public class PhotoDialog_ViewBinding implements Unbinder {
    private PhotoDialog target;

    public PhotoDialog_ViewBinding(PhotoDialog target, View source) {
        this.target = target;

        target.pv = b_2.a(source, ModuleDynamicR.id.pv, "field 'pv'", PhotoView.class);
    }

    @Override
    public void unbind() {
        PhotoDialog target = this.target;
        // target is cleared before the field, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pv = null;
    }
}

/*
 * Binds QrCodeActivity's toolbar field to tl_title in source and clears it in unbind(), which
 * throws if the binding has already been cleared.
 */
package com.yh.modulemine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemine.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
    private QrCodeActivity target;


    public QrCodeActivity_ViewBinding(QrCodeActivity target, View source) {
        this.target = target;

        // Throws, naming the field, if tl_title is missing from source or is not a Toolbar.
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    }

    @Override
    public void unbind() {
        QrCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.tlTitle = null;

    }
}

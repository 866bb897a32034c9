/*
 * Fills the text screen's toolbar and WebView fields from a source view, failing at once if either
 * id is missing or has the wrong type. unbind nulls both fields and may run only once.
 */
package com.yh.moduledynamic.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduledynamic.R;

public class DynamicTextActivity_ViewBinding implements Unbinder {
    private DynamicTextActivity target;

    public DynamicTextActivity_ViewBinding(DynamicTextActivity target, View source) {
        this.target = target;

        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'",
                Toolbar.class);
        target.wvDynamic = Utils.findRequiredViewAsType(source, R.id.wv_dynamic, "field 'wvDynamic'",
                WebView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local variable and nulled first, so a second unbind throws
        // instead of clearing twice.
        DynamicTextActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tlTitle = null;
        target.wvDynamic = null;
    }
}

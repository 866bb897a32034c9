/*
 * Fills the dialog's view fields from a source view and clears them again. The constructor looks
 * up each id and casts it to the field's type. unbind nulls every field and may be called only
 * once.
 */
package com.yh.modulecertification.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulecertification.R;

public class PhotographyDialog_ViewBinding implements Unbinder {
    private PhotographyDialog target;

    /**
     * Utils.findRequiredView fails at once, naming the field, if an id is missing from the source,
     * so a layout without one of these views cannot be bound.
     */
    public PhotographyDialog_ViewBinding(PhotographyDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.tvLicenseRecorded = Utils.findRequiredViewAsType(source, R.id.tv_license_recorded,
                "field 'tvLicenseRecorded'", TextView.class);
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.vDivider2 = Utils.findRequiredView(source, R.id.v_divider_2, "field 'vDivider2'");
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'",
                TextView.class);
        target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'",
                TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local variable and nulled first, so a second unbind sees null
        // and throws instead of running twice.
        PhotographyDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvLicenseRecorded = null;
        target.vDivider = null;
        target.vDivider2 = null;
        target.tvCancel = null;
        target.tvLink = null;
    }
}

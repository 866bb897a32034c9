/*
 * Assigns the six view fields of a ReleaseWarningDialog by finding each id in the source view
 * tree, and clears them on unbind(). Each lookup is required. A missing view, or one of the wrong
 * type, raises an error whose message names the field.
 */
package com.yh.modulemine.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemine.R;

public class ReleaseWarningDialog_ViewBinding implements Unbinder {
    private ReleaseWarningDialog target;

    public ReleaseWarningDialog_ViewBinding(ReleaseWarningDialog target, View source) {
        this.target = target;

        target.ivLicenseRecorded = Utils.findRequiredViewAsType(source,
                R.id.iv_license_recorded, "field 'ivLicenseRecorded'", ImageView.class);
        target.tvLicenseRecorded = Utils.findRequiredViewAsType(source,
                R.id.tv_license_recorded, "field 'tvLicenseRecorded'", TextView.class);
        target.vDivider = Utils.findRequiredView(source,
                R.id.v_divider, "field 'vDivider'");
        target.vDivider2 = Utils.findRequiredView(source,
                R.id.v_divider_2, "field 'vDivider2'");
        target.tvCancel = Utils.findRequiredViewAsType(source,
                R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvLink = Utils.findRequiredViewAsType(source,
                R.id.tv_link, "field 'tvLink'", TextView.class);
    }

    @Override
    public void unbind() {
        ReleaseWarningDialog target = this.target;
        // A second unbind() on the same binding fails here, because the target reference was
        // dropped by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are, so this binding keeps no reference to the
        // dialog afterwards.
        this.target = null;

        target.ivLicenseRecorded = null;
        target.tvLicenseRecorded = null;
        target.vDivider = null;
        target.vDivider2 = null;
        target.tvCancel = null;
        target.tvLink = null;
    }
}

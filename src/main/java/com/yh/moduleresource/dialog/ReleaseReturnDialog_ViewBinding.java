/*
 * Fills ReleaseReturnDialog's five view fields from source by id, and nulls them all on unbind.
 */
package com.yh.moduleresource.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleresource.R;

public class ReleaseReturnDialog_ViewBinding implements Unbinder {
  private ReleaseReturnDialog target;

  public ReleaseReturnDialog_ViewBinding(ReleaseReturnDialog target, View source) {
    this.target = target;

    // This throws if the id is missing or the view is not a TextView. The dividers are looked up
    // as plain Views, so only their presence is checked.
    target.tvLicenseRecorded = Utils.findRequiredViewAsType(source, R.id.tv_license_recorded, "field 'tvLicenseRecorded'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vDivider2 = Utils.findRequiredView(source, R.id.v_divider_2, "field 'vDivider2'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseReturnDialog target = this.target;
    // Clearing target first makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the bound views.
    target.tvLicenseRecorded = null;
    target.vDivider = null;
    target.vDivider2 = null;
    target.tvCancel = null;
    target.tvLink = null;
  }
}

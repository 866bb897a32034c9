/*
 * Fills the dialog's five view fields from a source view by id, failing at bind time if a required
 * view is missing or of the wrong type, and nulls all five again in unbind.
 */
package com.yh.modulelearning.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulelearning.R;

public class SelectTeachingRefForLearningDialog_ViewBinding implements Unbinder {
  private SelectTeachingRefForLearningDialog target;

  public SelectTeachingRefForLearningDialog_ViewBinding(
      SelectTeachingRefForLearningDialog target, View source) {
    this.target = target;

    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    // vDivider is declared as a plain View, so no type check or cast is needed for it.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.btnRestart = Utils.findRequiredViewAsType(source, R.id.btn_restart, "field 'btnRestart'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectTeachingRefForLearningDialog target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.vDivider = null;
    target.btnRestart = null;
    target.btnBack = null;
    target.llBtn = null;
  }
}

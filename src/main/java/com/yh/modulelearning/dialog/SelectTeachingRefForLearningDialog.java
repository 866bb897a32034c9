/*
 * Dialog with the DialogStyle theme that inflates its layout and binds its title, divider, button
 * row and two buttons in the constructor, then lets callers attach click handlers to the restart
 * and back buttons.
 */
package com.yh.modulelearning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.modulelearning.R;
import com.yh.modulelearning.R2;

public class SelectTeachingRefForLearningDialog extends Dialog {

  @BindView(R2.id.tv_dialog_title)
  TextView tvDialogTitle;
  @BindView(R2.id.v_divider)
  View vDivider;
  @BindView(R2.id.btn_restart)
  Button btnRestart;
  @BindView(R2.id.btn_back)
  Button btnBack;
  @BindView(R2.id.ll_btn)
  LinearLayout llBtn;

  public SelectTeachingRefForLearningDialog(Context context) {
    super(context, R.style.DialogStyle);
    initViews();
  }

  private void initViews() {
    // Binding must come after setContentView, because the views are looked up in the content just
    // set; in the other order the required lookups find nothing.
    setContentView(R.layout.dialog_select_teachingref_for_learning);
    ButterKnife.bind(this);
  }

  public void setOnRestartClickListener(View.OnClickListener listener) {
    btnRestart.setOnClickListener(listener);
  }

  public void setOnBackClickListener(View.OnClickListener listener) {
    btnBack.setOnClickListener(listener);
  }
}

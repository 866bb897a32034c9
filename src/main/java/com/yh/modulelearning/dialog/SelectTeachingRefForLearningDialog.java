package com.yh.modulelearning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.AppR;

public class SelectTeachingRefForLearningDialog extends Dialog {

  @BindView(AppR.id.tv_dialog_title)
  TextView tvDialogTitle;
  @BindView(AppR.id.v_divider)
  View vDivider;
  @BindView(AppR.id.btn_restart)
  Button btnRestart;
  @BindView(AppR.id.btn_back)
  Button btnBack;
  @BindView(AppR.id.ll_btn)
  LinearLayout llBtn;

  public SelectTeachingRefForLearningDialog(Context context) {
    super(context, AppR.style.DialogStyle);
    // The constructor fills the layout and binds the views, so the buttons are set before any
    // listener setter can be called.
    initViews();
  }

  private void initViews() {
    // The layout must be set before ButterKnife.bind, because binding looks up every view in it
    // and throws if one is missing.
    setContentView(AppR.layout.dialog_select_teachingref_for_learning);
    ButterKnife.bind(this);
  }

  public void setOnRestartClickListener(View.OnClickListener listener) {
    btnRestart.setOnClickListener(listener);
  }

  public void setOnBackClickListener(View.OnClickListener listener) {
    btnBack.setOnClickListener(listener);
  }
}

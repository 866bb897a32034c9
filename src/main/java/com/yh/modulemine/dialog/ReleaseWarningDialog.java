/*
 * Builds a warning dialog from the dialog_release_warning layout in DialogStyle. The dialog is the
 * screen width less 40dp wide, and its window background is removed. Callers supply the license
 * text and the listeners for the cancel and link views. The dialog sets no click listeners of its
 * own.
 */
package com.yh.modulemine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.extra.util.SizeUtil;
import com.yh.modulemine.R;
import com.yh.modulemine.R2;

public class ReleaseWarningDialog extends Dialog {

    @BindView(R2.id.iv_license_recorded)
    ImageView ivLicenseRecorded;
    @BindView(R2.id.tv_license_recorded)
    TextView tvLicenseRecorded;
    @BindView(R2.id.v_divider)
    View vDivider;
    @BindView(R2.id.v_divider_2)
    View vDivider2;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_link)
    TextView tvLink;

    public ReleaseWarningDialog(Context context) {
        super(context, R.style.DialogStyle);
        initView();
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind so the views exist to be
     * found. The three setters below rely on that binding, and the constructor completes it before
     * returning.
     */
    public void initView(){
        setContentView(R.layout.dialog_release_warning);
        setDialogWidth(40);
        ButterKnife.bind(this);
    }

    public void setCancelListener(View.OnClickListener listener){
        tvCancel.setOnClickListener(listener);
    }

    public void setLinkListener(View.OnClickListener listener){
        tvLink.setOnClickListener(listener);
    }

    public void setLicenseText(String licenseText){
        tvLicenseRecorded.setText(licenseText);
    }

    protected void setDialogWidth(int dp) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Example: on a 1080px-wide display, if SizeUtil.dp2px(40) returns 120, the width becomes
        // 960px. The height keeps the window's existing value.
        layoutParams.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - SizeUtil.dp2px(dp);
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(null);//将背景色设为透明
    }
}

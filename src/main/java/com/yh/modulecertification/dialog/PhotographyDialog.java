/*
 * Shows a photo prompt dialog in the DialogStyle theme. The constructor sets the layout, narrows
 * the window, then binds the views. After that, callers attach click handlers to the cancel and
 * link text views. The other bound views are only held as fields.
 */
package com.yh.modulecertification.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.extra.util.SizeUtil;
import com.yh.modulecertification.R;
import com.yh.modulecertification.R2;

/**
 * @desciption：拍照弹窗
 */
public class PhotographyDialog extends Dialog {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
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

    public PhotographyDialog(Context context) {
        super(context, R.style.DialogStyle);

        // Runs inside the constructor, so the text views are bound before any caller can reach
        // setCancelListener or setLinkListener.
        initViews();
    }

    public void initViews() {
        setContentView(R.layout.dialog_photography);
        // Runs after setContentView and before binding; bind must follow setContentView because it
        // looks views up in the layout just set.
        setDialogWidth(40);
        ButterKnife.bind(this);
    }

    public void setCancelListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    public void setLinkListener(View.OnClickListener listener) {
        tvLink.setOnClickListener(listener);
    }

    /**
     * Sets the window width to the display width minus the margin passed through SizeUtil.dp2px.
     * For example, if that returns 120 on a 1080-pixel display, the width is 960.
     */
    protected void setDialogWidth(int margin) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lParam = dialogWindow.getAttributes();
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        lParam.width = width - SizeUtil.dp2px(margin);
        dialogWindow.setAttributes(lParam);
        // Clearing the window background leaves only the layout's own drawing visible around the
        // content.
        dialogWindow.setBackgroundDrawable(null);
    }
}

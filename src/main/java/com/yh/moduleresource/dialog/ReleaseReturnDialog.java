/*
 * A dialog with a cancel action and a link action, laid out at the display width less a 40 dp
 * inset. The constructor inflates the layout, sizes the window and binds the views, so both
 * listener setters work once construction is done. The setters add no dismissal, so each listener
 * must close the dialog itself if needed.
 */
package com.yh.moduleresource.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.extra.util.SizeUtil;
import com.yh.moduleresource.R;
import com.yh.moduleresource.R2;

public class ReleaseReturnDialog extends Dialog {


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
    public ReleaseReturnDialog(Context context) {
        super(context, R.style.DialogStyle);
        init();
    }

    public void init(){
        setContentView(R.layout.dialog_release_return);
        // Insets the window by 40 dp in total.
        setWidth(40);
        ButterKnife.bind(this);
    }

    public void setCancelListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    public void setLinkListener(View.OnClickListener listener) {
        // Replaces any earlier listener on tvLink, and the same holds for tvCancel.
        tvLink.setOnClickListener(listener);
    }

    protected void setWidth(int padding) {
        Window window=getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // For example, on a 1080 px wide display where SizeUtil turns 40 dp into 120 px, the
        // window is 960 px wide.
        int width = display.getWidth() - SizeUtil.dp2px(padding);

        params.width= width;
        window.setAttributes(params);
        window.setBackgroundDrawable(null);
    }
}

/*
 * Confirmation dialog with a message line and cancel and delete buttons, sized to the display
 * width minus a fixed margin. The constructor builds the views, so callers can set the texts, the
 * delete color and the click listeners right after creating it. The dialog adds no click behavior
 * of its own, so closing it is up to the listeners.
 */
package com.yh.moduleamateur.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yh.extra.util.SizeUtil;
import com.yh.moduleamateur.R;

public class DeleteDialog extends Dialog {
    private TextView contentView;
    private TextView cancelView;
    private TextView deleteView;

    public DeleteDialog(Context context) {
        super(context, R.style.DialogStyle);
        initViews();
    }

    public void initViews() {
        setContentView(R.layout.dialog_delete);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        deleteView = findViewById(R.id.tv_delete);
        // Passes 100 dp, so the dialog is the display width less 100 dp in pixels; if dp2px(100)
        // gives 300 px, a 1080 px display yields 780 px.
        applyWindowWidth(100);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setCancelText(String cancel) {
        cancelView.setText(cancel);
    }

    public void setDeleteText(String delete) {
        deleteView.setText(delete);
    }

    public void setDeleteTextColor(int color) {
        deleteView.setTextColor(color);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setDeleteListener(View.OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }

    protected void applyWindowWidth(int leftAndRightSplit) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置宽度
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth()
                - SizeUtil.dp2px(leftAndRightSplit);
        window.setAttributes(lp);
        // A null background lets the layout's own background show.
        window.setBackgroundDrawable(null);
    }
}

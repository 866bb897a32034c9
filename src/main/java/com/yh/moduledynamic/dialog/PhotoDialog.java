/*
 * Shows an ImageView's current drawable across the full width of a dialog, and closes the dialog
 * when the photo is tapped. The constructor loads the layout, sizes the window and binds pv.
 * Callers must then call setSourceImage before showPhoto, because showPhoto reads the drawable
 * from that ImageView and a null one throws NullPointerException.
 */
package com.yh.moduledynamic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.extra.util.SizeUtil;
import com.yh.moduledynamic.R;
import com.yh.moduledynamic.R2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片查看对话框
 */

public class PhotoDialog extends Dialog {

    @BindView(R2.id.pv)
    PhotoView pv;

    private ImageView sourceImage;

    public PhotoDialog(Context context) {
        super(context, R.style.DialogStyle);

        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_photo);

        // Runs after setContentView so the window already holds its layout; a margin of 0 makes
        // the width equal to the display width.
        adjustWindow(0);

        ButterKnife.bind(this);
    }

    public void setSourceImage(ImageView sourceImage) {
        this.sourceImage = sourceImage;
    }

    public void showPhoto() {
        pv.setImageDrawable(sourceImage.getDrawable());

        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dismiss();
            }

            public void onOutsidePhotoTap() {

            }
        });
    }

    protected void adjustWindow(int margin) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The width is the display width minus the margin converted from dp to pixels; with a
        // margin of 0 this is the full screen width.
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - SizeUtil.dp2px(margin); // 宽度

        dialogWindow.setAttributes(lp);
        // Clears the window background, so only the layout's own background shows.
        dialogWindow.setBackgroundDrawable(null);
    }

}

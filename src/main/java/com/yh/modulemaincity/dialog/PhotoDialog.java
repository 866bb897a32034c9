/*
 * Shows another ImageView's drawable in a zoomable PhotoView inside a dialog, which closes when
 * the photo is tapped. The constructor sets the layout, sizes the window and binds the views, so
 * pv exists before any other call. setImage must then come before showPhoto, because showPhoto
 * reads that image's drawable.
 */
package com.yh.modulemaincity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.extra.util.SizeUtil;
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.R2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * dialog的作用：预览
 */

public class PhotoDialog extends Dialog {

    @BindView(R2.id.pv)
    PhotoView pv;
    private ImageView image;

    public PhotoDialog(Context context) {
        super(context, R.style.DialogStyle);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_photo);
        // With a frame of 0 dp the window spans the whole display width.
        resizeWindow(0);
        // Binding runs after setContentView so that the PhotoView can be found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    public void setImage(ImageView image) {
        this.image = image;
    }

    public void showPhoto() {
        // The same drawable object is shared with the source ImageView rather than reloaded.
        pv.setImageDrawable(image.getDrawable());
        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                dismiss();
            }

            public void onOutsidePhotoTap() {

            }
        });

    }

    protected void resizeWindow(int dpWidthFrame) {
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Display width minus the frame in pixels; for example, 1080 px minus dp2px(0) gives 1080.
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - SizeUtil.dp2px(dpWidthFrame);
        w.setAttributes(lp);
        w.setBackgroundDrawable(null);
    }
}

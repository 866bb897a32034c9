/*
 * Shows an image from a URL in a zoomable PhotoView inside a dialog whose window is sized to the
 * display width. The constructor inflates the layout, sizes the window and then binds pv, so
 * callers only call setImageUrl and then showImage, in that order. A tap on the photo closes the
 * dialog.
 */
package com.yh.moduleresource.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yh.extra.util.SizeUtil;
import com.yh.moduleresource.R;
import com.yh.moduleresource.R2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoDialog extends Dialog {

    private Context context;
    private String imageUrl;

    @BindView(R2.id.pv)
    PhotoView pv;

    public PhotoDialog(Context context) {
        super(context, R.style.DialogStyle);
        // Kept so showImage can hand it to Glide.
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_photo);
        // Passes 0 dp of padding, so the window aims to fill the display width.
        setWidth(0);
        // Binding must follow setContentView, because pv is looked up in the inflated content.
        ButterKnife.bind(this);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void showImage() {
        // Reads imageUrl at call time, so a URL set after this call is not loaded.
        Glide.with(context)
                .load(imageUrl)
                .into(pv);
        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Any tap on the photo closes the dialog.
                dismiss();
            }

            public void onOutsidePhotoTap() {

            }
        });
    }

    protected void setWidth(int padding) {
        Window window=getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // The padding is in dp and is turned into pixels before it is taken off the display's
        // pixel width.
        int width = display.getWidth() - SizeUtil.dp2px(padding);

        params.width= width;
        window.setAttributes(params);
        // Clearing the window's background leaves only the layout visible.
        window.setBackgroundDrawable(null);
    }
}

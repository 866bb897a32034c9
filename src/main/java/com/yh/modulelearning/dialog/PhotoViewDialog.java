/*
 * Full-screen dialog that loads an image from a URL into a zoomable PhotoView; tapping the image
 * closes it.
 */
package com.yh.modulelearning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.yh.modulelearning.R;

import butterknife.ButterKnife;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片查看: 可缩放, 点击关闭
 */
public class PhotoViewDialog extends Dialog {
    PhotoView pv;

    public PhotoViewDialog(Context context, String url) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.dialog_photo_view);
        // Binding must come after setContentView so the layout's views exist, and pv is used right
        // after.
        ButterKnife.bind(this);
        Glide.with(context).load(url).into(pv);
        pv.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                dismiss();
            }
        });
    }
}

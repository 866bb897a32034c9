/*
 * Shows the image at the URL passed in the "imagePath" extra in a zoomable PhotoView, with a
 * cancel button that closes the screen.
 */
package com.yh.modulemaincity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yh.extra.activity.BaseActivity;
import com.yh.modulemaincity.R;
import com.yh.modulemaincity.R2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R2.id.photo_view)
    PhotoView photoView;
    @BindView(R2.id.iv_cancel)
    ImageView ivCancel;

    /**
     * Loaded once in onCreate; a null or bad URL just leaves the view empty.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);

        ButterKnife.bind(this);

        imagePath = getIntent().getStringExtra("imagePath");

        RequestOptions options = new RequestOptions();
        // Caching is off, so the viewer loads the current file from the server.
        options.diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        // Loading through this activity ties the request to it, so closing the viewer cancels it.
        Glide.with(this)
                .load(imagePath)
                .apply(options)
                .into(photoView);

        // Both tap callbacks are empty, so tapping the photo does nothing; only the cancel button
        // closes the screen.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
            }

            public void onOutsidePhotoTap() {
            }
        });

    }

    /**
     * Finishing returns to the screen that opened the viewer.
     */
    @OnClick(R2.id.iv_cancel)
    public void onIvCancelWorkClicked() {
        finish();
    }
}

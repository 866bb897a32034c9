/*
 * Pages through a list of image URLs in a ViewPager, one ImageView per page. instantiateItem
 * builds the view, adds it to the container and returns it as the page key. isViewFromObject
 * matches that key by identity, and destroyItem removes the same view. Tapping a page opens a
 * PhotoDialog given that page's image view.
 */
package com.yh.moduledynamic.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.yh.moduledynamic.dialog.PhotoDialog;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Must be non-null, because getCount reads its size directly.
     */
    private List<String> imageUrls;

    public PhotoPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }


    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imageView = new ImageView(context);

        RequestOptions requestOptions = new RequestOptions();
        // SIZE_ORIGINAL on both sides makes Glide keep the decoded image, already resized to width
        // 480 by the URL query, at its own size rather than fitting it to the view.
        requestOptions.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        Glide.with(context)
                .load(imageUrls.get(position) + "?x-oss-process=image/resize,w_480")
                .apply(requestOptions)
                .into(imageView);

        // The page view is added to the container before it is returned, as PagerAdapter requires.
        container.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap creates a new dialog. setSourceImage and showPhoto are called before
                // show.
                PhotoDialog photoDialog = new PhotoDialog(context);
                photoDialog.setSourceImage(imageView);
                photoDialog.showPhoto();
                photoDialog.show();
            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

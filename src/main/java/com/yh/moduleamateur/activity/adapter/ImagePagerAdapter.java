/*
 * Shows a list of image URLs as zoomable ViewPager pages, creating a new PhotoView for each page
 * and loading its URL into it with Glide. A tap on the photo posts a DismissEvent on the shared
 * event bus, and taps outside the photo do nothing.
 */
package com.yh.moduleamateur.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.yh.librarycommon.bus.EventBusManager;
import com.yh.moduleamateur.activity.event.DismissEvent;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerAdapter extends PagerAdapter {

    List<String> urls;

    Context context;

    public ImagePagerAdapter(List<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return (urls == null || urls.size() == 0) ? 0 : urls.size();

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        String url = urls.get(position);
        PhotoView photoView = new PhotoView(context);
        // Glide fills the view asynchronously, so the page is added and returned before its image
        // has loaded.
        Glide.with(context).load(url).into(photoView);

        container.addView(photoView);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                EventBusManager.getInstance().post(new DismissEvent());
            }

            public void onOutsidePhotoTap() {

            }
        });

        return photoView;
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

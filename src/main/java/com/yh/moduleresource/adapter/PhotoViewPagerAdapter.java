/*
 * Pages through a caller-supplied list of prebuilt views, each of which must contain a PhotoView
 * with id pv. setViews swaps the list and notifies the pager, and because getItemPosition returns
 * POSITION_NONE, every existing page is dropped and rebuilt from the new list. Tapping a photo
 * dismisses the dialog field when it is set, then posts a PhotoTapEvent on the shared event bus.
 */
package com.yh.moduleresource.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.yh.librarycommon.bus.EventBusManager;
import com.yh.moduleresource.R;
import com.yh.moduleresource.event.PhotoTapEvent;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewPagerAdapter extends PagerAdapter {

    private Context context;
    private Dialog dialog;
    private List<View> views;

    public PhotoViewPagerAdapter(Context context) {
        this.context = context;
    }

    public void setViews(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setViews is called the list is null, which is reported as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list's own view object is added to the container, so it must not already have a
        // parent when the pager asks for this page.
        View view = views.get(position);
        container.addView(view);
        PhotoView pv = view.findViewById(R.id.pv);
        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float v, float v1) {
                if (dialog != null){
                    dialog.dismiss();
                }
                EventBusManager.getInstance().post(new PhotoTapEvent());
            }

            public void onOutsidePhotoTap() {

            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Forces the pager to recreate pages after the view list changes.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}

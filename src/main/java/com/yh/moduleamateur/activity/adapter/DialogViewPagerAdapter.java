/*
 * Shows a caller-supplied list of ready-made views as ViewPager pages, and each view must hold a
 * PhotoView with id pv. Building a page attaches its view to the container and hooks a tap on the
 * photo. The tap dismisses the dialog field when it is set, then posts a BackPressEvent on the
 * shared event bus.
 */
package com.yh.moduleamateur.activity.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.yh.librarycommon.bus.EventBusManager;
import com.yh.moduleamateur.R;
import com.yh.moduleamateur.activity.event.BackPressEvent;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class DialogViewPagerAdapter extends PagerAdapter {

    private Context context;

    private Dialog dialog;

    public DialogViewPagerAdapter(Context context) {
        this.context = context;
    }

    private List<View> views;

    public void setViews(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setViews is called the list is null, which counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);

        PhotoView pv = view.findViewById(R.id.pv);
        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                EventBusManager.getInstance().post(new BackPressEvent());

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


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and rebuild all pages after
        // setViews calls notifyDataSetChanged, so a replaced list shows at once.
        return POSITION_NONE;
    }
}

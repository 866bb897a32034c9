/*
 * ViewPager adapter that shows one image per page from a list of URLs and opens a PhotoDialog
 * showing the page's image when a page is tapped. Each page is a new ImageView, added to the
 * container in instantiateItem and removed again in destroyItem.
 */
package com.yh.modulemaincity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yh.modulemaincity.dialog.PhotoDialog;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> images;

    public ImagePagerAdapter(Context context, List<String> images ) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The list must not be null; it is used as given and not copied.
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final ImageView imageView = new ImageView(context);

        RequestOptions options = new RequestOptions();
        // Integer.MIN_VALUE is Glide's marker for loading at the image's own size instead of the
        // view's size.
        options.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        Glide.with(context).load(images.get(position) + "?x-oss-process=image/resize,w_480").apply(options).into(imageView);

        container.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is made for each tap, and it is given the ImageView, not the URL,
                // so it shows what that view already holds.
                PhotoDialog photoDialog = new PhotoDialog(context);
                photoDialog.setImage(imageView);
                photoDialog.showPhoto();
                photoDialog.show();
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the page created in instantiateItem; the object passed in is that ImageView.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // The page object is the view itself, so checking whether they are the same object is
        // enough.
        return view == object;
    }

}

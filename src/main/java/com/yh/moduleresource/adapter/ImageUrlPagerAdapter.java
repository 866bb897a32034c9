/*
 * Shows a list of image URLs as swipeable pages, one ImageView per URL, each loaded through Glide
 * with a placeholder drawable. The pager builds pages on demand through instantiateItem and
 * removes them in destroyItem. The page view itself is the key object, so isViewFromObject only
 * compares identities. A tap on a page opens a PhotoDialog for that page's URL.
 */
package com.yh.moduleresource.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yh.moduleresource.R;
import com.yh.moduleresource.dialog.PhotoDialog;

import java.util.List;

public class ImageUrlPagerAdapter extends PagerAdapter{

    private Context context;
    private List<String> imageUrls;
    /**
     * Holds the most recent dialog; each tap replaces it with a new instance.
     */
    private PhotoDialog photoDialog;

    public ImageUrlPagerAdapter(Context context,List<String> imageUrls){
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Full width, wrap-content height and adjustViewBounds together let the image keep its
        // aspect ratio, so the page height follows the loaded image.
        imageView.setAdjustViewBounds(true);

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.announcement_default).dontAnimate();
        Glide.with(context).load(imageUrls.get(position)).apply(options).into(imageView);

        container.addView(imageView);
        // Tapping a page opens the image in a full-size photo dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog = new PhotoDialog(context);
                photoDialog.setImageUrl(imageUrls.get(position));
                photoDialog.showImage();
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
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}

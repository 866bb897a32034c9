/*
 * Finds the title ImageView in a ResourcesContentViewHolder's item layout by id and stores it in
 * the holder, throwing if the view is missing or is not an ImageView. unbind nulls it and throws
 * IllegalStateException if called again.
 */
package com.yh.moduleresource.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleresource.R;

public class ResourcesContentAdapter$ResourcesContentViewHolder_ViewBinding implements Unbinder {
    private ResourcesContentAdapter.ResourcesContentViewHolder target;

    public ResourcesContentAdapter$ResourcesContentViewHolder_ViewBinding(ResourcesContentAdapter.ResourcesContentViewHolder target, View source) {
        this.target = target;

        target.ivTitleImage = Utils.findRequiredViewAsType(source, R.id.iv_title_image, "field 'ivTitleImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ResourcesContentAdapter.ResourcesContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleImage = null;
    }
}

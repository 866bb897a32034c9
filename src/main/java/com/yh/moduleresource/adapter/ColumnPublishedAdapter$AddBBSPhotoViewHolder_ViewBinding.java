/*
 * Fills an AddBBSPhotoViewHolder's image and container fields from its inflated item view by
 * resource id, and releases them later. The holder's constructor creates this binding through
 * ButterKnife.bind, and unbind may run only once.
 */
package com.yh.moduleresource.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleresource.R;

public class ColumnPublishedAdapter$AddBBSPhotoViewHolder_ViewBinding implements Unbinder {
    private ColumnPublishedAdapter.AddBBSPhotoViewHolder target;

    public ColumnPublishedAdapter$AddBBSPhotoViewHolder_ViewBinding(ColumnPublishedAdapter.AddBBSPhotoViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception that names the field when the id is missing or the
        // view is of another type.
        target.ivAddBbsPhoto = Utils.findRequiredViewAsType(source, R.id.iv_add_bbs_photo, "field 'ivAddBbsPhoto'", ImageView.class);
        target.rlAddBbsPhoto = Utils.findRequiredViewAsType(source, R.id.rl_add_bbs_photo, "field 'rlAddBbsPhoto'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ColumnPublishedAdapter.AddBBSPhotoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAddBbsPhoto = null;
        target.rlAddBbsPhoto = null;
    }
}

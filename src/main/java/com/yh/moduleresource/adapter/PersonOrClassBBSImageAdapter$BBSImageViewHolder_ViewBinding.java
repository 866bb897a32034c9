/*
 * Connects a BBSImageViewHolder's single image field to the iv_bbs_image view of its item layout
 * and clears it on unbind. The lookup throws if that view is missing or is not an ImageView, and a
 * second unbind throws IllegalStateException.
 */
package com.yh.moduleresource.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleresource.R;

public class PersonOrClassBBSImageAdapter$BBSImageViewHolder_ViewBinding implements Unbinder {
    private PersonOrClassBBSImageAdapter.BBSImageViewHolder target;

    public PersonOrClassBBSImageAdapter$BBSImageViewHolder_ViewBinding(PersonOrClassBBSImageAdapter.BBSImageViewHolder target, View source) {
        this.target = target;

        target.ivBbsImage = Utils.findRequiredViewAsType(source, R.id.iv_bbs_image, "field 'ivBbsImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        PersonOrClassBBSImageAdapter.BBSImageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBbsImage = null;
    }
}

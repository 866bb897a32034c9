/*
 * Wires a FootViewHolder's footer container and image to views found by id in its item layout, and
 * nulls them again on unbind. A second unbind throws because the target has already been cleared.
 */
package com.yh.moduleresource.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleresource.R;

public class ColumnPublishedAdapter$FootViewHolder_ViewBinding implements Unbinder {
    private ColumnPublishedAdapter.FootViewHolder target;

    public ColumnPublishedAdapter$FootViewHolder_ViewBinding(ColumnPublishedAdapter.FootViewHolder target, View source) {
        this.target = target;

        target.rlAddBbsPhotoFoot = Utils.findRequiredViewAsType(source, R.id.rl_add_bbs_photo_foot, "field 'rlAddBbsPhotoFoot'", RelativeLayout.class);
        target.ivAddBbsPhotoFoot = Utils.findRequiredViewAsType(source, R.id.iv_add_bbs_photo_foot, "field 'ivAddBbsPhotoFoot'", ImageView.class);
    }

    @Override
    public void unbind() {
        ColumnPublishedAdapter.FootViewHolder target = this.target;
        // Clearing target before the fields means any later unbind call hits the null check
        // instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAddBbsPhotoFoot = null;
        target.ivAddBbsPhotoFoot = null;
    }
}

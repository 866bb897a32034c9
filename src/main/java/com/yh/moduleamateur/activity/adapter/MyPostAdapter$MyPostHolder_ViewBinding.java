/*
 * Looks up the ten views of a post row by id and stores them in the matching fields of
 * MyPostAdapter.MyPostHolder, where onBindViewHolder reads them. unbind drops the holder reference
 * first and then sets every one of those fields to null.
 */
package com.yh.moduleamateur.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleamateur.R;

public class MyPostAdapter$MyPostHolder_ViewBinding implements Unbinder {
    private MyPostAdapter.MyPostHolder target;

    public MyPostAdapter$MyPostHolder_ViewBinding(MyPostAdapter.MyPostHolder target, View source) {
        this.target = target;

        // Each lookup also passes the field name, so a missing or wrongly typed view reports which
        // field failed. All ten ids must therefore exist in the layout the holder is built from.
        target.tvPostType = Utils.findRequiredViewAsType(source, R.id.tv_post_type, "field 'tvPostType'", TextView.class);
        target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tvPostTime'", TextView.class);
        target.tvPostContent = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'tvPostContent'", TextView.class);
        target.ivPost = Utils.findRequiredViewAsType(source, R.id.iv_post, "field 'ivPost'", ImageView.class);
        target.tvPostFabulous = Utils.findRequiredViewAsType(source, R.id.tv_post_fabulous, "field 'tvPostFabulous'", TextView.class);
        target.tvPostReason = Utils.findRequiredViewAsType(source, R.id.tv_post_reason, "field 'tvPostReason'", TextView.class);
        target.tvPostCancel = Utils.findRequiredViewAsType(source, R.id.tv_post_cancel, "field 'tvPostCancel'", TextView.class);
        target.tvCancelApply = Utils.findRequiredViewAsType(source, R.id.tv_cancel_apply, "field 'tvCancelApply'", TextView.class);
        target.tvPostDelete = Utils.findRequiredViewAsType(source, R.id.tv_post_delete, "field 'tvPostDelete'", TextView.class);
        target.tvAgainPost = Utils.findRequiredViewAsType(source, R.id.tv_again_post, "field 'tvAgainPost'", TextView.class);
    }

    @Override
    public void unbind() {
        MyPostAdapter.MyPostHolder target = this.target;
        // this.target is cleared before the fields, so a repeated unbind hits this check and
        // throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPostType = null;
        target.tvPostTime = null;
        target.tvPostContent = null;
        target.ivPost = null;
        target.tvPostFabulous = null;
        target.tvPostReason = null;
        target.tvPostCancel = null;
        target.tvCancelApply = null;
        target.tvPostDelete = null;
        target.tvAgainPost = null;
    }
}

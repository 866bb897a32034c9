/*
 * Binds a CommentViewHolder's avatar, name, user row, time and content fields to views found by id
 * in the comment item layout. unbind sets all five back to null. It works only once: the stored
 * target is cleared first, so a second call throws IllegalStateException.
 */
package com.yh.moduleresource.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleresource.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentsAdapter$CommentViewHolder_ViewBinding implements Unbinder {
    private CommentsAdapter.CommentViewHolder target;

    public CommentsAdapter$CommentViewHolder_ViewBinding(CommentsAdapter.CommentViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the expected class, and the
        // quoted field name appears in that error.
        target.civUserHead = Utils.findRequiredViewAsType(source, R.id.civ_user_head, "field 'civUserHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentsAdapter.CommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civUserHead = null;
        target.tvName = null;
        target.llUser = null;
        target.tvCommentTime = null;
        target.tvCommentContent = null;
    }
}

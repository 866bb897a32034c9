/*
 * Binds the ten views of one comment row into a MyCommentViewHolder, each by id and type. unbind
 * nulls every field and drops the holder. No click listeners are set here, because the adapter
 * attaches them each time a row is bound.
 */
package com.yh.modulemine.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.librarycommon.view.SwipeLayout;
import com.yh.modulemine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyCommentAdapter$MyCommentViewHolder_ViewBinding implements Unbinder {
  private MyCommentAdapter.MyCommentViewHolder target;

  public MyCommentAdapter$MyCommentViewHolder_ViewBinding(MyCommentAdapter.MyCommentViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so the comment item layout must contain all ten ids with
    // compatible types. Otherwise construction throws and names the field.
    target.slDelete = Utils.findRequiredViewAsType(source, R.id.sl_delete, "field 'slDelete'", SwipeLayout.class);
    target.tvAttentionUnitDelete = Utils.findRequiredViewAsType(source, R.id.tv_attention_unit_delete, "field 'tvAttentionUnitDelete'", TextView.class);
    target.rlAttentionUnitDelete = Utils.findRequiredViewAsType(source, R.id.rl_attention_unit_delete, "field 'rlAttentionUnitDelete'", RelativeLayout.class);
    target.civComment = Utils.findRequiredViewAsType(source, R.id.civ_comment, "field 'civComment'", CircleImageView.class);
    target.tvReleaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_release_title, "field 'tvReleaseTitle'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvReleaseUnderReview = Utils.findRequiredViewAsType(source, R.id.tv_release_under_review, "field 'tvReleaseUnderReview'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    // viewComment is bound as a plain View, so its type is not checked.
    target.viewComment = Utils.findRequiredView(source, R.id.view_comment, "field 'viewComment'");
    target.tvAnnouncementTitle = Utils.findRequiredViewAsType(source, R.id.tv_announcement_title, "field 'tvAnnouncementTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCommentAdapter.MyCommentViewHolder target = this.target;
    // Guards against unbinding twice, since the holder reference is already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slDelete = null;
    target.tvAttentionUnitDelete = null;
    target.rlAttentionUnitDelete = null;
    target.civComment = null;
    target.tvReleaseTitle = null;
    target.tvCommentTime = null;
    target.tvReleaseUnderReview = null;
    target.tvCommentContent = null;
    target.viewComment = null;
    target.tvAnnouncementTitle = null;
  }
}

/*
 * Looks up the twelve post-row views by id in the inflated item view and assigns them to the
 * matching ResourcesSharedViewHolder fields. The field-name string is used in the error when a
 * required view is missing or has the wrong class. unbind reverses this by nulling every field, so
 * the holder no longer references the views.
 */
package com.yh.moduleresource.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.librarycommon.view.CenterTextView;
import com.yh.moduleresource.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResourcesSharedAdapter$ResourcesSharedViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared on the first unbind; once it is null, the bindings
   * count as released.
   */
  private ResourcesSharedAdapter.ResourcesSharedViewHolder target;

  public ResourcesSharedAdapter$ResourcesSharedViewHolder_ViewBinding(ResourcesSharedAdapter.ResourcesSharedViewHolder target,
      View source) {
    this.target = target;

    target.civMemberHead = Utils.findRequiredViewAsType(source, R.id.civ_member_head, "field 'civMemberHead'", CircleImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvBbsCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_bbs_creat_time, "field 'tvBbsCreatTime'", TextView.class);
    // The top and elite badges are looked up as CenterTextView, so the layout entries for these
    // ids must be of that type.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", CenterTextView.class);
    target.tvElite = Utils.findRequiredViewAsType(source, R.id.tv_elite, "field 'tvElite'", CenterTextView.class);
    target.tvBbsTitle = Utils.findRequiredViewAsType(source, R.id.tv_bbs_title, "field 'tvBbsTitle'", TextView.class);
    target.tvBbsContent = Utils.findRequiredViewAsType(source, R.id.tv_bbs_content, "field 'tvBbsContent'", TextView.class);
    target.ivBbsImage = Utils.findRequiredViewAsType(source, R.id.iv_bbs_image, "field 'ivBbsImage'", ImageView.class);
    // A nested RecyclerView that the adapter fills when a post has more than one image.
    target.rvBbsImage = Utils.findRequiredViewAsType(source, R.id.rv_bbs_image, "field 'rvBbsImage'", RecyclerView.class);
    target.tvCommentsNumber = Utils.findRequiredViewAsType(source, R.id.tv_comments_number, "field 'tvCommentsNumber'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvPraiseNumber = Utils.findRequiredViewAsType(source, R.id.tv_praise_number, "field 'tvPraiseNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ResourcesSharedAdapter.ResourcesSharedViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civMemberHead = null;
    target.tvMemberName = null;
    target.tvBbsCreatTime = null;
    target.tvTop = null;
    target.tvElite = null;
    target.tvBbsTitle = null;
    target.tvBbsContent = null;
    target.ivBbsImage = null;
    target.rvBbsImage = null;
    target.tvCommentsNumber = null;
    target.ivPraise = null;
    target.tvPraiseNumber = null;
  }
}

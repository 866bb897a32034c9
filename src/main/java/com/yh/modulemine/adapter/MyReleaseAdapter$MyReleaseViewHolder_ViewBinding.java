/*
 * Looks up the seven views of a MyReleaseViewHolder row by resource id and assigns them straight
 * into the holder's package-visible fields. findRequiredViewAsType fails with the quoted field
 * name if a view is absent or of another type. unbind drops the holder reference first and then
 * nulls every field, so the holder no longer points at the row views.
 */
package com.yh.modulemine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.librarycommon.view.SwipeLayout;
import com.yh.modulemine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyReleaseAdapter$MyReleaseViewHolder_ViewBinding implements Unbinder {
  private MyReleaseAdapter.MyReleaseViewHolder target;

  public MyReleaseAdapter$MyReleaseViewHolder_ViewBinding(MyReleaseAdapter.MyReleaseViewHolder target,
      View source) {
    // The target is kept only so unbind can reach it; a non-null value marks the binding as still
    // live.
    this.target = target;

    target.slDelete = Utils.findRequiredViewAsType(source, R.id.sl_delete, "field 'slDelete'", SwipeLayout.class);
    target.tvAttentionUnitDelete = Utils.findRequiredViewAsType(source, R.id.tv_attention_unit_delete, "field 'tvAttentionUnitDelete'", TextView.class);
    target.civRelease = Utils.findRequiredViewAsType(source, R.id.civ_release, "field 'civRelease'", CircleImageView.class);
    target.tvReleaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_release_title, "field 'tvReleaseTitle'", TextView.class);
    target.tvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tvReleaseTime'", TextView.class);
    target.tvReleaseUnderReview = Utils.findRequiredViewAsType(source, R.id.tv_release_under_review, "field 'tvReleaseUnderReview'", TextView.class);
    target.tvReleaseContent = Utils.findRequiredViewAsType(source, R.id.tv_release_content, "field 'tvReleaseContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MyReleaseAdapter.MyReleaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.slDelete = null;
    target.tvAttentionUnitDelete = null;
    target.civRelease = null;
    target.tvReleaseTitle = null;
    target.tvReleaseTime = null;
    target.tvReleaseUnderReview = null;
    target.tvReleaseContent = null;
  }
}

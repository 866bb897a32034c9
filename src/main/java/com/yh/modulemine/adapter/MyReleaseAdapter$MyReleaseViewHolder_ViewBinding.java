package com.yh.modulemine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.yh.librarycommon.view.SwipeLayout;
import com.yh.modulemine.AppResources;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyReleaseAdapter$MyReleaseViewHolder_ViewBinding implements Unbinder {
  private MyReleaseAdapter.MyReleaseViewHolder target;

  public MyReleaseAdapter$MyReleaseViewHolder_ViewBinding(MyReleaseAdapter.MyReleaseViewHolder target,
      View source) {
    this.target = target;

    target.slDelete = b_2.a(source, AppResources.IdRes.sl_delete, "field 'slDelete'", SwipeLayout.class);
    target.tvAttentionUnitDelete = b_2.a(source, AppResources.IdRes.tv_attention_unit_delete, "field 'tvAttentionUnitDelete'", TextView.class);
    target.civRelease = b_2.a(source, AppResources.IdRes.civ_release, "field 'civRelease'", CircleImageView.class);
    target.tvReleaseTitle = b_2.a(source, AppResources.IdRes.tv_release_title, "field 'tvReleaseTitle'", TextView.class);
    target.tvReleaseTime = b_2.a(source, AppResources.IdRes.tv_release_time, "field 'tvReleaseTime'", TextView.class);
    target.tvReleaseUnderReview = b_2.a(source, AppResources.IdRes.tv_release_under_review, "field 'tvReleaseUnderReview'", TextView.class);
    target.tvReleaseContent = b_2.a(source, AppResources.IdRes.tv_release_content, "field 'tvReleaseContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MyReleaseAdapter.MyReleaseViewHolder target = this.target;
    // Calling unbind twice throws. The target reference is dropped before its fields are set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

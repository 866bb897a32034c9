/*
 * Assigns MyWorkActivity's nine annotated view fields from the given root and routes clicks on the
 * preview text to onTvPreviewWorkClicked. Each lookup fails with the quoted field name when the id
 * is missing or the view has a different type. unbind clears the fields and the listener, and it
 * throws if called a second time.
 */
package com.yh.modulemaincity.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;

public class MyWorkActivity_ViewBinding implements Unbinder {
  private MyWorkActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View tvPreviewWorkView;

  public MyWorkActivity_ViewBinding(final MyWorkActivity target, View source) {
    this.target = target;

    View view;
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    // A single lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_preview_work, "field 'tvPreviewWork' and method 'onTvPreviewWorkClicked'");
    target.tvPreviewWork = Utils.castView(view, R.id.tv_preview_work, "field 'tvPreviewWork'", TextView.class);
    tvPreviewWorkView = view;
    // Clicks arriving before the main thread has handled the previous one are ignored, so a double
    // tap opens the preview once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPreviewWorkClicked();
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.llWork = Utils.findRequiredViewAsType(source, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    target.tvWhy = Utils.findRequiredViewAsType(source, R.id.tv_why, "field 'tvWhy'", TextView.class);
    target.llReject = Utils.findRequiredViewAsType(source, R.id.ll_reject, "field 'llReject'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyWorkActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the null listener view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.tvTheme = null;
    target.tvDescribe = null;
    target.ivWork = null;
    target.tvPreviewWork = null;
    target.tvText = null;
    target.llWork = null;
    target.tvWhy = null;
    target.llReject = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    tvPreviewWorkView.setOnClickListener(null);
    tvPreviewWorkView = null;
  }
}

/*
 * Binds MyCommentActivity's five view fields from the source view and sends llGestures clicks to
 * onLlGesturesClicked. unbind clears those fields and the click listener, and it may run only once
 * per binding.
 */
package com.yh.modulemine.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.modulemine.R;

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  /**
   * llGestures is the only view given a listener, so only it is kept for unbind to detach.
   */
  private View llGesturesView;

  public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the layout lacks that id, so a missing view
    // is reported at bind time rather than as a null later.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    target.srlComments = Utils.findRequiredViewAsType(source, R.id.srl_comments, "field 'srlComments'", SwipeRefreshLayout.class);
    target.llFragmentSysNoticeNoData = Utils.findRequiredViewAsType(source, R.id.ll_fragment_sys_notice_no_data, "field 'llFragmentSysNoticeNoData'", LinearLayout.class);
    // Using findRequiredView followed by castView, instead of findRequiredViewAsType, keeps the
    // raw View so that a click listener can be set on it.
    view = Utils.findRequiredView(source, R.id.ll_gestures, "field 'llGestures' and method 'onLlGesturesClicked'");
    target.llGestures = Utils.castView(view, R.id.ll_gestures, "field 'llGestures'", LinearLayout.class);
    llGesturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlGesturesClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.rvComments = null;
    target.srlComments = null;
    target.llFragmentSysNoticeNoData = null;
    target.llGestures = null;

    llGesturesView.setOnClickListener(null);
    llGesturesView = null;
  }
}

/*
 * Connects views found under a root view to fields of MyPostActivity and routes clicks on six of
 * them to the activity's handler methods. The constructor looks up each view, stores it on the
 * activity, and keeps its own reference to every view it gives a click listener, so that unbind
 * can later detach that listener. unbind is meant to follow the constructor once; it clears every
 * field it set and every listener it added.
 */
package com.yh.moduleamateur.activity.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.moduleamateur.R;

public class MyPostActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as already
   * released.
   */
  private MyPostActivity target;

  /**
   * Views that received a click listener, kept so unbind can remove each listener; views bound
   * without a listener are not stored here.
   */
  private View tvAllView;
  private View tvPublishedView;
  private View tvUnderReviewView;
  private View tvRejectedView;
  private View tvUndercarriageView;
  private View tvUpdateView;

  /**
   * Each required lookup fails with an error naming the field when the id is missing or the view
   * has another type, so the layout under source must hold all eleven views.
   */
  public MyPostActivity_ViewBinding(final MyPostActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onTvAllClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // The debouncing listener drops rapid repeat clicks before doClick forwards the event to the
    // activity; the same pattern repeats for each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_published, "field 'tvPublished' and method 'onTvPublishedClicked'");
    target.tvPublished = Utils.castView(view, R.id.tv_published, "field 'tvPublished'", TextView.class);
    tvPublishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvPublishedClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_under_review, "field 'tvUnderReview' and method 'onTvUnderReviewClicked'");
    target.tvUnderReview = Utils.castView(view, R.id.tv_under_review, "field 'tvUnderReview'", TextView.class);
    tvUnderReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvUnderReviewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rejected, "field 'tvRejected' and method 'onTvRejectedClicked'");
    target.tvRejected = Utils.castView(view, R.id.tv_rejected, "field 'tvRejected'", TextView.class);
    tvRejectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvRejectedClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_undercarriage, "field 'tvUndercarriage' and method 'onTvUndercarriageClicked'");
    target.tvUndercarriage = Utils.castView(view, R.id.tv_undercarriage, "field 'tvUndercarriage'", TextView.class);
    tvUndercarriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvUndercarriageClicked();
      }
    });
    // Views with no click handler are bound by type only and need no saved reference.
    target.tvPostNumber = Utils.findRequiredViewAsType(source, R.id.tv_post_number, "field 'tvPostNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onTvUpdateClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvUpdateClicked();
      }
    });
    target.rlPost = Utils.findRequiredViewAsType(source, R.id.rl_post, "field 'rlPost'", RelativeLayout.class);
    target.rvMyPost = Utils.findRequiredViewAsType(source, R.id.rv_my_post, "field 'rvMyPost'", RecyclerView.class);
    target.llMyPostNoData = Utils.findRequiredViewAsType(source, R.id.ll_my_post_no_data, "field 'llMyPostNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPostActivity target = this.target;
    // A second call throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvAll = null;
    target.tvPublished = null;
    target.tvUnderReview = null;
    target.tvRejected = null;
    target.tvUndercarriage = null;
    target.tvPostNumber = null;
    target.tvUpdate = null;
    target.rlPost = null;
    target.rvMyPost = null;
    target.llMyPostNoData = null;

    // Listeners are removed so the detached views can no longer call into the activity once it is
    // released.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvPublishedView.setOnClickListener(null);
    tvPublishedView = null;
    tvUnderReviewView.setOnClickListener(null);
    tvUnderReviewView = null;
    tvRejectedView.setOnClickListener(null);
    tvRejectedView = null;
    tvUndercarriageView.setOnClickListener(null);
    tvUndercarriageView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
  }
}

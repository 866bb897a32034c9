/*
 * Wires MessageCenterActivity's four view fields: the constructor finds each view in source by id
 * and assigns it to the target, and Utils.findRequiredViewAsType fails if a view is missing or has
 * the wrong type. unbind nulls those fields and drops the target reference.
 */
package com.yh.modulemessage.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemessage.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.srlMessageCenter = Utils.findRequiredViewAsType(source, R.id.srl_message_center, "field 'srlMessageCenter'", SwipeRefreshLayout.class);
    target.rvMessageCenter = Utils.findRequiredViewAsType(source, R.id.rv_message_center, "field 'rvMessageCenter'", RecyclerView.class);
    target.llFragmentSysNoticeNoData = Utils.findRequiredViewAsType(source, R.id.ll_fragment_sys_notice_no_data, "field 'llFragmentSysNoticeNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.srlMessageCenter = null;
    target.rvMessageCenter = null;
    target.llFragmentSysNoticeNoData = null;
  }
}

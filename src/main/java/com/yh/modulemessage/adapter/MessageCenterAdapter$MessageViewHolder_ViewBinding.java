/*
 * Fills the five view fields of a MessageCenterAdapter.MessageViewHolder (type icon, name,
 * content, creation time and read-status label) from an inflated message row, and clears them on
 * unbind so the holder stops referring to those views.
 */
package com.yh.modulemessage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemessage.R;

public class MessageCenterAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessageCenterAdapter.MessageViewHolder target;

  public MessageCenterAdapter$MessageViewHolder_ViewBinding(
      MessageCenterAdapter.MessageViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row lacks the id or the view has another type, so the
    // message layout must keep all five ids with these view classes.
    target.ivContentType = Utils.findRequiredViewAsType(source, R.id.iv_content_type, "field 'ivContentType'", ImageView.class);
    target.tvNoticeName = Utils.findRequiredViewAsType(source, R.id.tv_notice_name, "field 'tvNoticeName'", TextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvReadStatus = Utils.findRequiredViewAsType(source, R.id.tv_read_status, "field 'tvReadStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageCenterAdapter.MessageViewHolder target = this.target;
    // Clearing this.target before the fields makes a repeated unbind throw instead of nulling the
    // same fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContentType = null;
    target.tvNoticeName = null;
    target.tvNoticeContent = null;
    target.tvCreateTime = null;
    target.tvReadStatus = null;
  }
}

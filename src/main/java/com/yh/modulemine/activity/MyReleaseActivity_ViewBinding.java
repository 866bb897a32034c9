/*
 * Finds the four views of MyReleaseActivity in a given root view and stores them in the activity's
 * fields, and unbind sets those fields back to null. The constructor does all lookups at once, and
 * unbind may run only once per binding.
 */
package com.yh.modulemine.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemine.R;

public class MyReleaseActivity_ViewBinding implements Unbinder {
  private MyReleaseActivity target;

  /**
   * findRequiredViewAsType fails if an id is missing from source or its view has another type; the
   * quoted field name is used in that failure's message.
   */
  public MyReleaseActivity_ViewBinding(MyReleaseActivity target, View source) {
    this.target = target;

    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
    target.rvRelease = Utils.findRequiredViewAsType(source, R.id.rv_release, "field 'rvRelease'", RecyclerView.class);
    target.srlRelease = Utils.findRequiredViewAsType(source, R.id.srl_release, "field 'srlRelease'", SwipeRefreshLayout.class);
    target.llFragmentSysNoticeNoData = Utils.findRequiredViewAsType(source, R.id.ll_fragment_sys_notice_no_data, "field 'llFragmentSysNoticeNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and then clears the field, so a second unbind call reaches the
    // null check and throws instead of clearing twice.
    MyReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.rvRelease = null;
    target.srlRelease = null;
    target.llFragmentSysNoticeNoData = null;
  }
}

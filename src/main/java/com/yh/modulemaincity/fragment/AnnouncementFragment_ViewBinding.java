/*
 * Looks up the four views of AnnouncementFragment's layout by id, casts each to its field's type
 * and assigns it. unbind drops the target and nulls those fields. The fragment calls unbind in
 * onDestroyView, so each binding is released once per view.
 */
package com.yh.modulemaincity.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.modulemaincity.R;

public class AnnouncementFragment_ViewBinding implements Unbinder {
    private AnnouncementFragment target;

    public AnnouncementFragment_ViewBinding(AnnouncementFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type fails here, with the field
        // named in the message.
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
        target.srlAnnouncement = Utils.findRequiredViewAsType(source, R.id.srl_announcement, "field 'srlAnnouncement'", SwipeRefreshLayout.class);
        target.rvAnnouncement = Utils.findRequiredViewAsType(source, R.id.rv_announcement, "field 'rvAnnouncement'", RecyclerView.class);
        target.llFragmentSysNoticeNoData = Utils.findRequiredViewAsType(source, R.id.ll_fragment_sys_notice_no_data, "field 'llFragmentSysNoticeNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AnnouncementFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        // Nulling the fields lets the destroyed view be collected while the fragment itself lives
        // on.
        target.tlTitle = null;
        target.srlAnnouncement = null;
        target.rvAnnouncement = null;
        target.llFragmentSysNoticeNoData = null;
    }
}

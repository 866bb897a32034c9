/*
 * Binds the activity's views, ButterKnife style. The constructor looks up each view id in the
 * source view and stores it in the matching activity field; findRequiredView throws if a view is
 * missing. It also attaches the release click handler. Calling unbind clears all those fields and
 * the listener, after which the binder cannot be used again.
 */
package com.yh.moduleresource.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.moduleresource.R;

public class ColumnPublishedActivity_ViewBinding implements Unbinder {
    private ColumnPublishedActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View releaseView;

    public ColumnPublishedActivity_ViewBinding(final ColumnPublishedActivity target, View source) {
        this.target = target;

        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
        target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.tvTitleNumber = Utils.findRequiredViewAsType(source, R.id.tv_title_number, "field 'tvTitleNumber'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvContentNumber = Utils.findRequiredViewAsType(source, R.id.tv_content_number, "field 'tvContentNumber'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.rvAddBbsPhoto = Utils.findRequiredViewAsType(source, R.id.rv_add_bbs_photo, "field 'rvAddBbsPhoto'", RecyclerView.class);
        // ll_release is bound twice, both as the llRelease field and as the click target for
        // onLlReleaseClicked.
        View view = Utils.findRequiredView(source, R.id.ll_release, "field 'llRelease' and method 'onLlReleaseClicked'");
        target.llRelease = Utils.castView(view, R.id.ll_release, "field 'llRelease'", LinearLayout.class);
        releaseView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so a fast double tap reaches onLlReleaseClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlReleaseClicked();
            }
        });
        target.cbApplyEssence = Utils.findRequiredViewAsType(source, R.id.cb_apply_essence, "field 'cbApplyEssence'", CheckBox.class);
        target.cbApplyTop = Utils.findRequiredViewAsType(source, R.id.cb_apply_top, "field 'cbApplyTop'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ColumnPublishedActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTitle = null;
        target.viewTitle = null;
        target.etTitle = null;
        target.tvTitleNumber = null;
        target.etContent = null;
        target.tvContentNumber = null;
        target.rlContent = null;
        target.rvAddBbsPhoto = null;
        target.llRelease = null;
        target.cbApplyEssence = null;
        target.cbApplyTop = null;

        releaseView.setOnClickListener(null);
        releaseView = null;
    }
}

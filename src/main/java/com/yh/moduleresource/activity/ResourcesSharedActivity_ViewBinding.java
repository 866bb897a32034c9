/*
 * Connects ResourcesSharedActivity's bound fields and click methods to the views of a layout. The
 * constructor looks up each view by id and casts it into the matching field. It also sets click
 * listeners on the two tabs and the release button that call the activity's handlers. It keeps
 * those three views so unbind can remove their listeners, and after unbind it holds no reference
 * to the activity.
 */
package com.yh.moduleresource.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.moduleresource.R;

public class ResourcesSharedActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between the constructor and unbind; unbind uses null to detect a second call.
     */
    private ResourcesSharedActivity target;
    /**
     * These three views are the ones given click listeners, and they are kept only so unbind can
     * detach them.
     */
    private View communicationAreaView;
    private View sharedAreaView;
    private View releaseView;

    public ResourcesSharedActivity_ViewBinding(ResourcesSharedActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has another type, so the layout and the fields must match.
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
        // A view with both a field and a click handler is looked up once as a plain View, cast for
        // the field and reused for the listener.
        View communicationAreaTarget = Utils.findRequiredView(source, R.id.tv_communication_area, "field 'tvCommunicationArea' and method 'onTvCommunicationAreaClicked'");
        target.tvCommunicationArea = Utils.castView(communicationAreaTarget, R.id.tv_communication_area, "field 'tvCommunicationArea'", TextView.class);
        communicationAreaView = communicationAreaTarget;
        // ButterKnife's DebouncingOnClickListener wraps the click, and doClick forwards it to the
        // activity's @OnClick method.
        communicationAreaTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvCommunicationAreaClicked();
            }
        });
        View sharedAreaTarget = Utils.findRequiredView(source, R.id.tv_shared_area, "field 'tvSharedArea' and method 'onTvSharedAreaClicked'");
        target.tvSharedArea = Utils.castView(sharedAreaTarget, R.id.tv_shared_area, "field 'tvSharedArea'", TextView.class);
        sharedAreaView = sharedAreaTarget;
        sharedAreaTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvSharedAreaClicked();
            }
        });
        target.rlSharedTitle = Utils.findRequiredViewAsType(source, R.id.rl_shared_title, "field 'rlSharedTitle'", RelativeLayout.class);
        target.rvCommunication = Utils.findRequiredViewAsType(source, R.id.rv_communication, "field 'rvCommunication'", RecyclerView.class);
        target.srlCommunication = Utils.findRequiredViewAsType(source, R.id.srl_communication, "field 'srlCommunication'", SwipeRefreshLayout.class);
        target.llFragmentIndividualBbsNoData = Utils.findRequiredViewAsType(source, R.id.ll_fragment_individual_bbs_no_data, "field 'llFragmentIndividualBbsNoData'", LinearLayout.class);
        View releaseTarget = Utils.findRequiredView(source, R.id.ll_release, "field 'llRelease' and method 'onLlReleaseClicked'");
        target.llRelease = Utils.castView(releaseTarget, R.id.ll_release, "field 'llRelease'", LinearLayout.class);
        releaseView = releaseTarget;
        releaseTarget.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlReleaseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local so the field can be cleared first; a second unbind then
        // throws IllegalStateException.
        ResourcesSharedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so the activity keeps no views from the layout.
        target.tlTitle = null;
        target.tvCommunicationArea = null;
        target.tvSharedArea = null;
        target.rlSharedTitle = null;
        target.rvCommunication = null;
        target.srlCommunication = null;
        target.llFragmentIndividualBbsNoData = null;
        target.llRelease = null;

        // Each listener captured the activity, so clearing them stops the views from referring to
        // it.
        communicationAreaView.setOnClickListener(null);
        communicationAreaView = null;
        sharedAreaView.setOnClickListener(null);
        sharedAreaView = null;
        releaseView.setOnClickListener(null);
        releaseView = null;
    }
}

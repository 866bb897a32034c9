/*
 * Links ResourcesContentActivity's bound fields and click methods to views found under a root
 * view, and releases them again. The constructor looks up each required id, casts it to the
 * field's type and stores it on the activity. The three clickable views also get a
 * DebouncingOnClickListener that calls the matching activity method, and are kept here so unbind
 * can remove those listeners. unbind may run only once: it clears the target reference first, so a
 * second call throws IllegalStateException.
 */
package com.yh.moduleresource.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.moduleresource.R;

public class ResourcesContentActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are active; unbind checks it and sets it to null.
     */
    private ResourcesContentActivity target;

    /**
     * Kept only so unbind can detach the click listeners after the activity's fields are nulled.
     */
    private View viewLlPraise;
    private View viewTvComment;
    private View viewVpDynamicImage;

    /**
     * Each lookup requires its id under source and fails with an exception whose message contains
     * the description string, naming the field and any bound method.
     */
    public ResourcesContentActivity_ViewBinding(final ResourcesContentActivity target, View source) {
        this.target = target;

        View view;
        target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", Toolbar.class);
        target.tvResourcesContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_resources_content_title, "field 'tvResourcesContentTitle'", TextView.class);
        target.tvUserHead = Utils.findRequiredViewAsType(source, R.id.tv_user_head, "field 'tvUserHead'", TextView.class);
        target.tvResourcesContentTime = Utils.findRequiredViewAsType(source, R.id.tv_resources_content_time, "field 'tvResourcesContentTime'", TextView.class);
        target.rvCommentImage = Utils.findRequiredViewAsType(source, R.id.rv_comment_image, "field 'rvCommentImage'", RecyclerView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.nsvResourcesContent = Utils.findRequiredViewAsType(source, R.id.nsv_resources_content, "field 'nsvResourcesContent'", NestedScrollView.class);
        target.viewSegmentation = Utils.findRequiredView(source, R.id.view_segmentation, "field 'viewSegmentation'");
        // Clickable views are found as plain View and then cast, so the same instance gets both
        // the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onTvCommentClicked'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        viewTvComment = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvCommentClicked();
            }
        });
        target.ivComments = Utils.findRequiredViewAsType(source, R.id.iv_comments, "field 'ivComments'", ImageView.class);
        target.tvCommentsNumber = Utils.findRequiredViewAsType(source, R.id.tv_comments_number, "field 'tvCommentsNumber'", TextView.class);
        target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
        target.tvPraiseNumber = Utils.findRequiredViewAsType(source, R.id.tv_praise_number, "field 'tvPraiseNumber'", TextView.class);
        target.rvCommentDetails = Utils.findRequiredViewAsType(source, R.id.rv_comment_details, "field 'rvCommentDetails'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onLlPraiseClicked'");
        target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
        viewLlPraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLlPraiseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.vp_dynamic_image, "field 'vpDynamicImage' and method 'onVpDynamicImageClicked'");
        target.vpDynamicImage = Utils.castView(view, R.id.vp_dynamic_image, "field 'vpDynamicImage'", ViewPager.class);
        viewVpDynamicImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVpDynamicImageClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ResourcesContentActivity target = this.target;
        // Runs before any field is touched, so a repeated call fails without changing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTitle = null;
        target.tvResourcesContentTitle = null;
        target.tvUserHead = null;
        target.tvResourcesContentTime = null;
        target.rvCommentImage = null;
        target.tvContent = null;
        target.nsvResourcesContent = null;
        target.viewSegmentation = null;
        target.tvComment = null;
        target.ivComments = null;
        target.tvCommentsNumber = null;
        target.ivPraise = null;
        target.tvPraiseNumber = null;
        target.rvCommentDetails = null;
        target.llPraise = null;
        target.vpDynamicImage = null;

        // Listeners are removed so the detached views no longer call into the released activity.
        viewTvComment.setOnClickListener(null);
        viewTvComment = null;
        viewLlPraise.setOnClickListener(null);
        viewLlPraise = null;
        viewVpDynamicImage.setOnClickListener(null);
        viewVpDynamicImage = null;
    }
}

/*
 * Connects ProductDetailActivity's @BindView fields and @OnClick methods to the views under a
 * given root. The constructor looks up each id under source and assigns the matching field on
 * target. For the five clickable views it also keeps the view and installs a
 * DebouncingOnClickListener that calls the handler. unbind reverses this by nulling all 21 fields
 * and removing those five listeners. It may run once: target is cleared first, so a second call
 * throws IllegalStateException.
 */
package com.yh.moduleamateur.activity.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.moduleamateur.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife.bind returns an instance of this class as an Unbinder.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and used as the marker that the bindings are gone.
   */
  private ProductDetailActivity target;

  /**
   * The clickable views are kept separately so unbind can still reach them to detach listeners
   * after the target's fields are nulled.
   */
  private View rlFabulousView;
  private View tvPostCancelView;
  private View tvCancelApplyView;
  private View tvPostDeleteView;
  private View tvAgainPostView;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent under
    // source or the view has another type, so the layout must contain every id bound here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.userProduct = Utils.findRequiredViewAsType(source, R.id.user_product, "field 'userProduct'", RelativeLayout.class);
    target.tvPostType = Utils.findRequiredViewAsType(source, R.id.tv_post_type, "field 'tvPostType'", TextView.class);
    target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tvPostTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvProductContent = Utils.findRequiredViewAsType(source, R.id.tv_product_content, "field 'tvProductContent'", TextView.class);
    target.rvProductImage = Utils.findRequiredViewAsType(source, R.id.rv_product_image, "field 'rvProductImage'", RecyclerView.class);
    // Clickable views are found untyped first so the same reference can be cast into the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_fabulous, "field 'rlFabulous' and method 'onRlFabulousClicked'");
    target.rlFabulous = Utils.castView(view, R.id.rl_fabulous, "field 'rlFabulous'", RelativeLayout.class);
    rlFabulousView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlFabulousClicked();
      }
    });
    target.ivFabulous = Utils.findRequiredViewAsType(source, R.id.iv_fabulous, "field 'ivFabulous'", ImageView.class);
    target.tvFabulousNumber = Utils.findRequiredViewAsType(source, R.id.tv_fabulous_number, "field 'tvFabulousNumber'", TextView.class);
    target.tvPostFabulous = Utils.findRequiredViewAsType(source, R.id.tv_post_fabulous, "field 'tvPostFabulous'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_post_cancel, "field 'tvPostCancel' and method 'onTvPostCancelClicked'");
    target.tvPostCancel = Utils.castView(view, R.id.tv_post_cancel, "field 'tvPostCancel'", TextView.class);
    tvPostCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPostCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_apply, "field 'tvCancelApply' and method 'onTvCancelApplyClicked'");
    target.tvCancelApply = Utils.castView(view, R.id.tv_cancel_apply, "field 'tvCancelApply'", TextView.class);
    tvCancelApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelApplyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_delete, "field 'tvPostDelete' and method 'onTvPostDeleteClicked'");
    target.tvPostDelete = Utils.castView(view, R.id.tv_post_delete, "field 'tvPostDelete'", TextView.class);
    tvPostDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPostDeleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again_post, "field 'tvAgainPost' and method 'onTvAgainPostClicked'");
    target.tvAgainPost = Utils.castView(view, R.id.tv_again_post, "field 'tvAgainPost'", TextView.class);
    tvAgainPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAgainPostClicked();
      }
    });
    target.llMyPost = Utils.findRequiredViewAsType(source, R.id.ll_my_post, "field 'llMyPost'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the target's fields be cleared after this.target has been set to null.
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once bindings are released.
    target.toolbar = null;
    target.civHead = null;
    target.tvUserName = null;
    target.tvUnitName = null;
    target.userProduct = null;
    target.tvPostType = null;
    target.tvPostTime = null;
    target.tvReason = null;
    target.rlDetail = null;
    target.tvProductTitle = null;
    target.tvProductContent = null;
    target.rvProductImage = null;
    target.rlFabulous = null;
    target.ivFabulous = null;
    target.tvFabulousNumber = null;
    target.tvPostFabulous = null;
    target.tvPostCancel = null;
    target.tvCancelApply = null;
    target.tvPostDelete = null;
    target.tvAgainPost = null;
    target.llMyPost = null;

    // Each listener holds the target captured in the constructor. Removing them stops the views
    // from keeping the activity reachable, and stops clicks from reaching a target whose fields
    // are now null.
    rlFabulousView.setOnClickListener(null);
    rlFabulousView = null;
    tvPostCancelView.setOnClickListener(null);
    tvPostCancelView = null;
    tvCancelApplyView.setOnClickListener(null);
    tvCancelApplyView = null;
    tvPostDeleteView.setOnClickListener(null);
    tvPostDeleteView = null;
    tvAgainPostView.setOnClickListener(null);
    tvAgainPostView = null;
  }
}

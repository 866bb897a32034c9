/*
 * Binds ShoppingMallActivity's view fields by looking each ID up in the source view and casting it
 * to the field's type. The search bar and release button each get a debouncing click listener that
 * forwards to onLlSearchClicked and onTvReleaseClicked. The two clickable views are kept so unbind
 * can detach their listeners after nulling every bound field. unbind clears target, so a second
 * call throws IllegalStateException.
 */
package com.yh.moduleamateur.activity.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.moduleamateur.R;

public class ShoppingMallActivity_ViewBinding implements Unbinder {
  private ShoppingMallActivity target;

  /**
   * Held so unbind can remove the search bar's click listener.
   */
  private View llSearchView;

  /**
   * Held so unbind can remove the release button's click listener.
   */
  private View tvReleaseView;

  public ShoppingMallActivity_ViewBinding(final ShoppingMallActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the click method that depend on this view being
    // present in the layout.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onLlSearchClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlSearchClicked();
      }
    });
    target.rvMyPost = Utils.findRequiredViewAsType(source, R.id.rv_my_post, "field 'rvMyPost'", RecyclerView.class);
    target.srlProduct = Utils.findRequiredViewAsType(source, R.id.srl_product, "field 'srlProduct'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onTvReleaseClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvReleaseClicked();
      }
    });
    target.llProductNoData = Utils.findRequiredViewAsType(source, R.id.ll_product_no_data, "field 'llProductNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingMallActivity target = this.target;
    // target becomes null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llSearch = null;
    target.rvMyPost = null;
    target.srlProduct = null;
    target.tvRelease = null;
    target.llProductNoData = null;

    // Detaching the listeners stops later clicks from reaching the activity after its fields are
    // cleared.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}

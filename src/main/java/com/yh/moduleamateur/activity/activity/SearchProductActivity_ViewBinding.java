/*
 * Binds SearchProductActivity's view fields by looking each ID up in the source view and casting
 * it to the field's type. The cancel view also gets a debouncing click listener that calls
 * onTvCancelClicked. unbind nulls the fields, detaches that listener and clears target, so a
 * second call throws IllegalStateException.
 */
package com.yh.moduleamateur.activity.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yh.moduleamateur.R;

public class SearchProductActivity_ViewBinding implements Unbinder {
  private SearchProductActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tvCancelView;

  public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the field when the ID is absent from the
    // layout.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCancelClicked();
      }
    });
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.llProductNoData = Utils.findRequiredViewAsType(source, R.id.ll_product_no_data, "field 'llProductNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchProductActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.llSearch = null;
    target.tvCancel = null;
    target.rvProduct = null;
    target.llProductNoData = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

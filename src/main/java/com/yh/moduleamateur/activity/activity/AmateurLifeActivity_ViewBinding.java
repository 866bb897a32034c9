/*
 * Binds and clears AmateurLifeActivity's toolbar field. The constructor finds the view by id under
 * source and keeps the target, and unbind nulls both the target and the field.
 */
package com.yh.moduleamateur.activity.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleamateur.R;

public class AmateurLifeActivity_ViewBinding implements Unbinder {
  private AmateurLifeActivity target;

  public AmateurLifeActivity_ViewBinding(AmateurLifeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AmateurLifeActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}

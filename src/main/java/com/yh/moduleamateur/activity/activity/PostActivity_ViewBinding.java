/*
 * Binds a toolbar, two text fields and a list from the layout to PostActivity's fields; the
 * constructor looks each one up and fails if an id is missing or has another type, and unbind,
 * callable once, clears them.
 */
package com.yh.moduleamateur.activity.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.moduleamateur.R;

public class PostActivity_ViewBinding implements Unbinder {
  private PostActivity target;

  public PostActivity_ViewBinding(PostActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.rvDescriptionImage = Utils.findRequiredViewAsType(source, R.id.rv_description_image, "field 'rvDescriptionImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etTitle = null;
    target.etDescription = null;
    target.rvDescriptionImage = null;
  }
}

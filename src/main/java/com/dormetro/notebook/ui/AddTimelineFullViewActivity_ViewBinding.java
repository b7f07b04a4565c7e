/*
 * Binds the recyclerview and toolbar fields of AddTimelineFullViewActivity to views in its layout,
 * and clears them again. The one-argument constructor searches the window's decor view. unbind
 * nulls both fields and works only once: a second call finds target null and throws.
 */
package com.dormetro.notebook.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class AddTimelineFullViewActivity_ViewBinding implements Unbinder {
  private AddTimelineFullViewActivity target;

  @UiThread
  public AddTimelineFullViewActivity_ViewBinding(AddTimelineFullViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTimelineFullViewActivity_ViewBinding(AddTimelineFullViewActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or if the view is not of the given class; the message names the
    // field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTimelineFullViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.toolbar = null;
  }
}

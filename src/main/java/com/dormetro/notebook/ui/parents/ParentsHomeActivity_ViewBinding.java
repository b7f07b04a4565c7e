/*
 * Looks up four views of ParentsHomeActivity in the window's decor view, writes them into the
 * activity's fields, and nulls those fields on unbind so the activity no longer holds them.
 */
package com.dormetro.notebook.ui.parents;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.talsavel.bottomnavygation.BottomNav;
import com.dormetro.notebook.R;

/**
 * Binds the bottom navigation, fragment container, toolbar and app bar of ParentsHomeActivity.
 */
public class ParentsHomeActivity_ViewBinding implements Unbinder {
  private ParentsHomeActivity target;

  @UiThread
  public ParentsHomeActivity_ViewBinding(ParentsHomeActivity target) {
    // Using the decor view as root lets the lookup reach the toolbar and app bar as well as the
    // content views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentsHomeActivity_ViewBinding(ParentsHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so a layout change fails here at bind time.
    target.bottom_navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottom_navigation'", BottomNav.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentsHomeActivity target = this.target;
    // Copying target out and nulling it first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_navigation = null;
    target.container = null;
    target.toolbar = null;
    target.mAppBarLayout = null;
  }
}

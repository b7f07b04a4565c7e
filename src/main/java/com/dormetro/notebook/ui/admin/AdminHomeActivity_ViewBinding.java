/*
 * Binds AdminHomeActivity's toolbar from the activity window and clears it again on unbind; each
 * instance can be unbound once.
 */
package com.dormetro.notebook.ui.admin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class AdminHomeActivity_ViewBinding implements Unbinder {
  private AdminHomeActivity target;

  @UiThread
  public AdminHomeActivity_ViewBinding(AdminHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminHomeActivity_ViewBinding(AdminHomeActivity target, View source) {
    this.target = target;

    // Throws if the layout has no toolbar view or that view is not a Toolbar; the quoted string
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminHomeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}

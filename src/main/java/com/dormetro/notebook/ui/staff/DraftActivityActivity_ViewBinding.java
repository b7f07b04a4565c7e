/*
 * Sets DraftActivityActivity's rv_list to the RecyclerView with id rv_list, and unbind() clears it
 * and throws IllegalStateException if called a second time.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class DraftActivityActivity_ViewBinding implements Unbinder {
  private DraftActivityActivity target;

  public DraftActivityActivity_ViewBinding(DraftActivityActivity target) {
    // Without a given root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DraftActivityActivity_ViewBinding(DraftActivityActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DraftActivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}

/*
 * Links StaffMessengerFragment's rv_list field to the RecyclerView with id rv_list in the given
 * view, and clears it again on unbind.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class StaffMessengerFragment_ViewBinding implements Unbinder {
  private StaffMessengerFragment target;

  public StaffMessengerFragment_ViewBinding(StaffMessengerFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StaffMessengerFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}

/*
 * Finds the required RecyclerView in the activity's decor view, or in a given root view, assigns
 * it to rv_list, and clears that field again in unbind.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class DraftReminderActivity_ViewBinding implements Unbinder {
  private DraftReminderActivity target;

  @UiThread
  public DraftReminderActivity_ViewBinding(DraftReminderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftReminderActivity_ViewBinding(DraftReminderActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a RecyclerView; the string names the
    // field in the error message.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftReminderActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}

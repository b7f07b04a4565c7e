/*
 * Copies three views from AssignRoomActivity's layout into the activity's fields and sets them
 * back to null on unbind. Each lookup is required, so a layout without one of these ids fails at
 * bind time rather than leaving a null field. The binding holds the activity until unbind, and
 * unbind may run only once.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

/**
 * Binds the list, the swipe refresh layout and the empty-state text of AssignRoomActivity.
 */
public class AssignRoomActivity_ViewBinding implements Unbinder {
  private AssignRoomActivity target;

  @UiThread
  public AssignRoomActivity_ViewBinding(AssignRoomActivity target) {
    // Searches the window's decor view, so this constructor works only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignRoomActivity_ViewBinding(final AssignRoomActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignRoomActivity target = this.target;
    // Clearing the target before nulling the fields makes a second unbind throw instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.swipe_refresh_layout = null;
    target.tv_no_data = null;
  }
}

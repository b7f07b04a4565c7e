/*
 * Copies the list, progress bar and swipe refresh layout of NotificationFragment into its fields
 * from a view the caller passes in. Each view is required, so a missing id fails when binding
 * rather than at first use. Unbind nulls the three fields and throws if it has already run.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

/**
 * Binds the list, the load-more progress bar and the swipe refresh layout of
 * NotificationFragment.
 */
public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  /**
   * Only this form exists, so the caller must pass the root view that holds these ids.
   */
  @UiThread
  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // The target is cleared first, which makes a second unbind throw rather than null fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.progressBar = null;
    target.swipe_refresh_layout = null;
  }
}

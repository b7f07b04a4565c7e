/*
 * Binds TimeLineFragment's list, pull-to-refresh layout and the logo and empty-text views from the
 * fragment's root view, and clears those five fields on unbind.
 */
package com.dormetro.notebook.ui.parents;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

/**
 * Binds the list, the pull-to-refresh layout and the blank-timeline views of TimeLineFragment.
 */
public class TimeLineFragment_ViewBinding implements Unbinder {
  private TimeLineFragment target;

  /**
   * The source is the fragment's own inflated view; there is no window-based constructor because a
   * fragment has no window.
   */
  @UiThread
  public TimeLineFragment_ViewBinding(TimeLineFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException here, with the quoted
    // field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.ll_logo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'll_logo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineFragment target = this.target;
    // A second unbind throws, since the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_refresh_layout = null;
    target.img_logo = null;
    target.tv_no_data = null;
    target.ll_logo = null;
  }
}

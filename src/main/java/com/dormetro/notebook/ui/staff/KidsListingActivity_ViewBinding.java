/*
 * Copies the list, the empty-state text and the swipe refresh layout of KidsListingActivity into
 * its fields, and sends taps on iv_pick_filter_type to onClickRoom. The activity form searches the
 * window's decor view, while the two-argument form takes any root view. The click view is held so
 * that unbind can detach its listener. Unbind clears all of this once and throws on a repeat call.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

/**
 * Binds the list, empty-state text and swipe refresh layout of KidsListingActivity and routes
 * taps on the filter icon to onClickRoom.
 */
public class KidsListingActivity_ViewBinding implements Unbinder {
  private KidsListingActivity target;

  /**
   * Kept only so that unbind can remove the listener set on the filter icon.
   */
  private View onClickRoomView;

  @UiThread
  public KidsListingActivity_ViewBinding(KidsListingActivity target) {
    // Needs the content view to be set already, since it searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KidsListingActivity_ViewBinding(final KidsListingActivity target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    // The filter icon is required like the fields, so a layout without it fails here rather than
    // at the first tap.
    view = Utils.findRequiredView(source, R.id.iv_pick_filter_type, "method 'onClickRoom'");
    onClickRoomView = view;
    // The debouncing listener drops taps that come before it re-enables, so one quick double tap
    // calls onClickRoom once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRoom(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KidsListingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_no_data = null;
    target.swipe_refresh_layout = null;

    // Removing the listener keeps a late tap from reaching an activity whose fields are now null.
    onClickRoomView.setOnClickListener(null);
    onClickRoomView = null;
  }
}

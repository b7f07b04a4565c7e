/*
 * Takes four views of StaffHomeActivity from the given view, or from the window's decor view, and
 * stores them on the activity. It also keeps the floating button so unbind can remove its click
 * listener. unbind clears all four fields and the listener, and it can run only once.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talsavel.bottomnavygation.BottomNav;
import com.dormetro.notebook.R;

/**
 * Binds the toolbar, bottom navigation, app bar and floating button of StaffHomeActivity, and
 * routes taps on the floating button to onClickFloatingButton.
 */
public class StaffHomeActivity_ViewBinding implements Unbinder {
  private StaffHomeActivity target;

  /**
   * Kept so unbind can detach the click listener from the floating button.
   */
  private View onClickFloatingButtonView;

  @UiThread
  public StaffHomeActivity_ViewBinding(StaffHomeActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffHomeActivity_ViewBinding(final StaffHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.bottom_navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottom_navigation'", BottomNav.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    // Looked up as a plain View first, because the same view is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.floating_action_button, "field 'floating_action_button' and method 'onClickFloatingButton'");
    target.floating_action_button = Utils.castView(view, R.id.floating_action_button, "field 'floating_action_button'", FloatingActionButton.class);
    onClickFloatingButtonView = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession, so the
    // handler is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFloatingButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffHomeActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.bottom_navigation = null;
    target.mAppBarLayout = null;
    target.floating_action_button = null;

    // Removes the listener so the button no longer holds the activity through the anonymous
    // listener.
    onClickFloatingButtonView.setOnClickListener(null);
    onClickFloatingButtonView = null;
  }
}

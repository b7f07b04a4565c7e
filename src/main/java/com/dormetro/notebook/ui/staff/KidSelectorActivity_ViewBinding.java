/*
 * Binds four KidSelectorActivity views by id and wires two click handlers: the select-all checkbox
 * calls onClickAll, and the floating action button calls onClickRoom with the clicked view. The
 * two clickable views are kept in fields so unbind can detach their listeners after it clears the
 * activity's fields. Every lookup throws if a required view is missing or has the wrong type.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dormetro.notebook.R;

public class KidSelectorActivity_ViewBinding implements Unbinder {
  private KidSelectorActivity target;

  private View checkSelectAllView;

  private View floatingActionButtonView;

  @UiThread
  public KidSelectorActivity_ViewBinding(KidSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KidSelectorActivity_ViewBinding(final KidSelectorActivity target, View source) {
    this.target = target;

    // Reused for both clickable views, each found first as a plain View and then cast to its
    // field's type.
    View view;
    view = Utils.findRequiredView(source, R.id.check_select_all, "field 'check_select_all' and method 'onClickAll'");
    target.check_select_all = Utils.castView(view, R.id.check_select_all, "field 'check_select_all'", CheckBox.class);
    checkSelectAllView = view;
    // A debounced listener, so rapid repeated taps are meant to trigger onClickAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.floating_action_button, "field 'floating_action_button' and method 'onClickRoom'");
    target.floating_action_button = Utils.castView(view, R.id.floating_action_button, "field 'floating_action_button'", FloatingActionButton.class);
    floatingActionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRoom(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KidSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that any later unbind throws at the check above.
    this.target = null;

    target.check_select_all = null;
    target.tv_no_data = null;
    target.floating_action_button = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    checkSelectAllView.setOnClickListener(null);
    checkSelectAllView = null;
    floatingActionButtonView.setOnClickListener(null);
    floatingActionButtonView = null;
  }
}

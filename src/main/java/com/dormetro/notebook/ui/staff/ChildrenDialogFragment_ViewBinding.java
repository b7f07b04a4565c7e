/*
 * Fills the root view and list fields of ChildrenDialogFragment from a view the caller supplies,
 * and wires the tv_done tap to the fragment's onClickClose. The listener view is kept in a field
 * so that unbind can detach it. Unbind nulls the fields and the listener, and throws if it has
 * already run.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

/**
 * Binds the root view and list of ChildrenDialogFragment and routes taps on tv_done to
 * onClickClose.
 */
public class ChildrenDialogFragment_ViewBinding implements Unbinder {
  private ChildrenDialogFragment target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View onClickCloseView;

  @UiThread
  public ChildrenDialogFragment_ViewBinding(final ChildrenDialogFragment target, View source) {
    this.target = target;

    View view;
    target.main_parent = Utils.findRequiredView(source, R.id.main_parent, "field 'main_parent'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClickClose'");
    onClickCloseView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap calls onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildrenDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_parent = null;
    target.recyclerView = null;

    // Removing the listener stops a late tap from calling into a fragment whose fields are already
    // null.
    onClickCloseView.setOnClickListener(null);
    onClickCloseView = null;
  }
}

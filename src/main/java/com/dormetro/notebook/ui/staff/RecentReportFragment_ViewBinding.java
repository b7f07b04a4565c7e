/*
 * Copies the empty-state text and list of RecentReportFragment into its fields from a
 * caller-supplied view, and nulls them on unbind. A layout missing either id fails at bind time.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

/**
 * Binds the empty-state text and the list of RecentReportFragment.
 */
public class RecentReportFragment_ViewBinding implements Unbinder {
  private RecentReportFragment target;

  @UiThread
  public RecentReportFragment_ViewBinding(final RecentReportFragment target, View source) {
    // The target is kept so that unbind can reach the fields it sets.
    this.target = target;

    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes any later unbind throw, which catches a double release.
    this.target = null;

    target.tv_no_data = null;
    target.rv_list = null;
  }
}

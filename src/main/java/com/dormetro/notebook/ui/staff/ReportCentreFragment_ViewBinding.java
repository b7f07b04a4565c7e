/*
 * Takes the fragment's list and empty-state text from the view passed in and stores them on the
 * fragment; unbind clears both and may be called only once.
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
 * Binds the list and the empty-state text of ReportCentreFragment.
 */
public class ReportCentreFragment_ViewBinding implements Unbinder {
  private ReportCentreFragment target;

  @UiThread
  public ReportCentreFragment_ViewBinding(final ReportCentreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // text only names the field in that error.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportCentreFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_no_data = null;
  }
}

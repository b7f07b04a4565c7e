/*
 * Fills the list and empty-state fields of ProfileReportFragment from the fragment's root view and
 * clears them on unbind.
 */
package com.dormetro.notebook.ui.parents;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

/**
 * Binds the children list and the empty-state text of ProfileReportFragment.
 */
public class ProfileReportFragment_ViewBinding implements Unbinder {
  private ProfileReportFragment target;

  /**
   * Only a target-and-source form exists: the caller passes the fragment's inflated view, since a
   * fragment has no window of its own to search.
   */
  @UiThread
  public ProfileReportFragment_ViewBinding(ProfileReportFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileReportFragment target = this.target;
    // A repeated unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_no_data = null;
  }
}

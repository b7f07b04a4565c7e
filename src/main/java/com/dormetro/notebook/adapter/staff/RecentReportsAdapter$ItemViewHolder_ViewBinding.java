/*
 * Attaches the ten views of one recent-report row to the fields of a
 * RecentReportsAdapter.ItemViewHolder, then detaches them later. The constructor runs once per
 * holder, when the holder calls ButterKnife.bind, and looks up every field inside the row's root
 * view. unbind reverses this and may run only once.
 */
package com.dormetro.notebook.adapter.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class RecentReportsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RecentReportsAdapter.ItemViewHolder target;

  /**
   * Each lookup fails with the quoted field description if adapter_recent_report_item lacks the id
   * or the view has another type. A renamed id therefore shows up as an error at bind time rather
   * than as a null field during a later bind.
   */
  public RecentReportsAdapter$ItemViewHolder_ViewBinding(RecentReportsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.iv_staff_dp = Utils.findRequiredViewAsType(source, R.id.iv_staff_dp, "field 'iv_staff_dp'", ImageView.class);
    target.tv_kid_name = Utils.findRequiredViewAsType(source, R.id.tv_kid_name, "field 'tv_kid_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_session = Utils.findRequiredViewAsType(source, R.id.tv_session, "field 'tv_session'", TextView.class);
    target.img_meal = Utils.findRequiredViewAsType(source, R.id.img_meal, "field 'img_meal'", ImageView.class);
    target.img_nap = Utils.findRequiredViewAsType(source, R.id.img_nap, "field 'img_nap'", ImageView.class);
    target.img_bathroom = Utils.findRequiredViewAsType(source, R.id.img_bathroom, "field 'img_bathroom'", ImageView.class);
    target.img_reminder = Utils.findRequiredViewAsType(source, R.id.img_reminder, "field 'img_reminder'", ImageView.class);
    target.img_activity = Utils.findRequiredViewAsType(source, R.id.img_activity, "field 'img_activity'", ImageView.class);
    target.img_mood = Utils.findRequiredViewAsType(source, R.id.img_mood, "field 'img_mood'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecentReportsAdapter.ItemViewHolder target = this.target;
    // Copying and then clearing target first makes a second call throw, so each binding is
    // released exactly once. Nulling the fields stops the holder from keeping references to the
    // row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_staff_dp = null;
    target.tv_kid_name = null;
    target.tv_time = null;
    target.tv_session = null;
    target.img_meal = null;
    target.img_nap = null;
    target.img_bathroom = null;
    target.img_reminder = null;
    target.img_activity = null;
    target.img_mood = null;
  }
}

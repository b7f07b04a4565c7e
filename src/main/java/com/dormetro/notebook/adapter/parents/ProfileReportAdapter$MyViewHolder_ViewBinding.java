/*
 * Attaches a ProfileReportAdapter.MyViewHolder to its row. The constructor looks up each required
 * view by id and casts it to the type of its field, throwing if a view is missing or has another
 * class. unbind nulls those same fields so the holder no longer references the row, and it refuses
 * a second call.
 */
package com.dormetro.notebook.adapter.parents;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class ProfileReportAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProfileReportAdapter.MyViewHolder target;

  @UiThread
  public ProfileReportAdapter$MyViewHolder_ViewBinding(ProfileReportAdapter.MyViewHolder target,
      View view) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step, and the quoted field name
    // appears in the exception if either step fails.
    target.tv_view_report = Utils.findRequiredViewAsType(view, R.id.tv_view_report, "field 'tv_view_report'", TextView.class);
    target.tv_view_profile = Utils.findRequiredViewAsType(view, R.id.tv_view_profile, "field 'tv_view_profile'", TextView.class);
    target.tv_kids_name = Utils.findRequiredViewAsType(view, R.id.tv_kids_name, "field 'tv_kids_name'", TextView.class);
    target.tv_kids_room = Utils.findRequiredViewAsType(view, R.id.tv_kids_room, "field 'tv_kids_room'", TextView.class);
    target.tv_kids_class = Utils.findRequiredViewAsType(view, R.id.tv_kids_class, "field 'tv_kids_class'", TextView.class);
    target.img_profile = Utils.findRequiredViewAsType(view, R.id.img_profile, "field 'img_profile'", ImageView.class);
    target.rl_view = Utils.findRequiredViewAsType(view, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileReportAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails the null check above.
    this.target = null;

    target.tv_view_report = null;
    target.tv_view_profile = null;
    target.tv_kids_name = null;
    target.tv_kids_room = null;
    target.tv_kids_class = null;
    target.img_profile = null;
    target.rl_view = null;
  }
}

/*
 * Attaches the fifteen views of one report-centre row to a ReportCentreAdapter.ItemViewHolder and
 * sends clicks on the info icon to the holder's onClickInfo. The constructor runs once per holder,
 * from ButterKnife.bind. unbind detaches every field and removes the click listener, and a second
 * call to it throws.
 */
package com.dormetro.notebook.adapter.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class ReportCentreAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ReportCentreAdapter.ItemViewHolder target;

  /**
   * The info view is held here, apart from the holder's field, so unbind can remove its listener
   * after target has been cleared.
   */
  private View imgInfoView;

  public ReportCentreAdapter$ItemViewHolder_ViewBinding(final ReportCentreAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted description if adapter_report_centre_item lacks the id or
    // the view has another type.
    target.iv_indicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'iv_indicator'", ImageView.class);
    target.iv_staff_dp = Utils.findRequiredViewAsType(source, R.id.iv_staff_dp, "field 'iv_staff_dp'", ImageView.class);
    target.tv_kid_name = Utils.findRequiredViewAsType(source, R.id.tv_kid_name, "field 'tv_kid_name'", TextView.class);
    target.tv_kids_class = Utils.findRequiredViewAsType(source, R.id.tv_kids_class, "field 'tv_kids_class'", TextView.class);
    target.tv_session = Utils.findRequiredViewAsType(source, R.id.tv_session, "field 'tv_session'", TextView.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.img_meal = Utils.findRequiredViewAsType(source, R.id.img_meal, "field 'img_meal'", ImageView.class);
    target.img_nap = Utils.findRequiredViewAsType(source, R.id.img_nap, "field 'img_nap'", ImageView.class);
    target.img_bathroom = Utils.findRequiredViewAsType(source, R.id.img_bathroom, "field 'img_bathroom'", ImageView.class);
    target.img_reminder = Utils.findRequiredViewAsType(source, R.id.img_reminder, "field 'img_reminder'", ImageView.class);
    target.img_activity = Utils.findRequiredViewAsType(source, R.id.img_activity, "field 'img_activity'", ImageView.class);
    target.img_mood = Utils.findRequiredViewAsType(source, R.id.img_mood, "field 'img_mood'", ImageView.class);
    // img_info is found once as a plain View and then cast for the field, so the field and the
    // click listener belong to the same view.
    View view = Utils.findRequiredView(source, R.id.img_info, "field 'img_info' and method 'onClickInfo'");
    target.img_info = Utils.castView(view, R.id.img_info, "field 'img_info'", ImageView.class);
    imgInfoView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier click is
    // still being handled, then calls onClickInfo on the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfo();
      }
    });
  }

  @Override
  public void unbind() {
    ReportCentreAdapter.ItemViewHolder target = this.target;
    // Copying and then clearing target first makes a second call throw, so each binding is
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_indicator = null;
    target.iv_staff_dp = null;
    target.tv_kid_name = null;
    target.tv_kids_class = null;
    target.tv_session = null;
    target.tv_publish = null;
    target.tv_view = null;
    target.tv_date = null;
    target.img_meal = null;
    target.img_nap = null;
    target.img_bathroom = null;
    target.img_reminder = null;
    target.img_activity = null;
    target.img_mood = null;
    target.img_info = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released holder.
    imgInfoView.setOnClickListener(null);
    imgInfoView = null;
  }
}

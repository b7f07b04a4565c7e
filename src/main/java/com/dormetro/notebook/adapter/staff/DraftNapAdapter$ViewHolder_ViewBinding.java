/*
 * Connects DraftNapAdapter.ViewHolder to its row layout. The constructor finds the date, time
 * range, duration and avatar views, stores them in the holder, and sets debounced click listeners
 * on see-others, edit and delete that forward to the holder's handlers. The clicked views are held
 * here so unbind can later strip their listeners before every holder field is nulled.
 */
package com.dormetro.notebook.adapter.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class DraftNapAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DraftNapAdapter.ViewHolder target;

  /**
   * Held only so unbind can clear the see-others listener; the holder's tv_see_others field points
   * to the same view.
   */
  private View view7f0802ef;

  private View view7f0802b1;

  private View view7f0802ad;

  /**
   * All lookups happen here, so a row layout missing any required id fails when the holder is
   * created, with the description naming the field or method.
   */
  public DraftNapAdapter$ViewHolder_ViewBinding(final DraftNapAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The view is fetched as a plain View and then cast because it serves both as a field and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_see_others, "field 'tv_see_others' and method 'onClickSeeOthers'");
    target.tv_see_others = Utils.castView(view, R.id.tv_see_others, "field 'tv_see_others'", TextView.class);
    view7f0802ef = view;
    // The debouncing listener drops a tap that comes too soon after an accepted one, so rapid taps
    // reach onClickSeeOthers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeOthers(p0);
      }
    });
    target.tv_difference = Utils.findRequiredViewAsType(source, R.id.tv_difference, "field 'tv_difference'", TextView.class);
    target.ll_images = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'll_images'", LinearLayout.class);
    target.iv_image1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'iv_image1'", ImageView.class);
    target.iv_image2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'iv_image2'", ImageView.class);
    target.iv_image3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'iv_image3'", ImageView.class);
    target.tv_time_from = Utils.findRequiredViewAsType(source, R.id.tv_time_from, "field 'tv_time_from'", TextView.class);
    target.tv_time_to = Utils.findRequiredViewAsType(source, R.id.tv_time_to, "field 'tv_time_to'", TextView.class);
    // tv_edit and tv_delete are click targets only; the holder has no field for them, so only this
    // object keeps their references.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClickEdit'");
    view7f0802b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClickDelete'");
    view7f0802ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DraftNapAdapter.ViewHolder target = this.target;
    // A second call throws; this.target is cleared first, so the holder is released even if a
    // later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_see_others = null;
    target.tv_difference = null;
    target.ll_images = null;
    target.iv_image1 = null;
    target.iv_image2 = null;
    target.iv_image3 = null;
    target.tv_time_from = null;
    target.tv_time_to = null;

    // Listeners go before the references, so after unbind the views no longer call back into the
    // holder.
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
    view7f0802b1.setOnClickListener(null);
    view7f0802b1 = null;
    view7f0802ad.setOnClickListener(null);
    view7f0802ad = null;
  }
}

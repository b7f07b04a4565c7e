/*
 * Wires the views of one draft meal row into DraftMealAdapter.ViewHolder. The constructor looks up
 * each required child of the row, assigns the typed ones to holder fields, and attaches listeners
 * that forward see-others, edit and delete taps to the holder's handlers. The three View fields
 * keep the clickable views for unbind. unbind detaches those listeners, nulls the holder fields
 * and refuses to run a second time.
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

public class DraftMealAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which lets a later call detect that the bindings are already
   * cleared.
   */
  private DraftMealAdapter.ViewHolder target;

  private View view7f0802ef;

  private View view7f0802b1;

  private View view7f0802ad;

  public DraftMealAdapter$ViewHolder_ViewBinding(final DraftMealAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_meal_type = Utils.findRequiredViewAsType(source, R.id.tv_meal_type, "field 'tv_meal_type'", TextView.class);
    // The raw view is needed twice, once cast into tv_see_others and once as a click source, so it
    // is found before casting. The string is used only in the error raised when the row lacks this
    // view.
    view = Utils.findRequiredView(source, R.id.tv_see_others, "field 'tv_see_others' and method 'onClickSeeOthers'");
    target.tv_see_others = Utils.castView(view, R.id.tv_see_others, "field 'tv_see_others'", TextView.class);
    view7f0802ef = view;
    // The debouncing listener ignores clicks that come in before it re-enables itself on the main
    // thread, so a quick double tap is forwarded once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeOthers(p0);
      }
    });
    target.ll_images = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'll_images'", LinearLayout.class);
    target.iv_image1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'iv_image1'", ImageView.class);
    target.iv_image2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'iv_image2'", ImageView.class);
    target.iv_image3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'iv_image3'", ImageView.class);
    // tv_edit and tv_delete have no holder field; this binding keeps them so their listeners can
    // be cleared later.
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
    DraftMealAdapter.ViewHolder target = this.target;
    // The holder is copied to a local before the field is nulled, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_meal_type = null;
    target.tv_see_others = null;
    target.ll_images = null;
    target.iv_image1 = null;
    target.iv_image2 = null;
    target.iv_image3 = null;

    // The anonymous listeners capture the holder, so they are removed to stop the views from
    // keeping it reachable.
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
    view7f0802b1.setOnClickListener(null);
    view7f0802b1 = null;
    view7f0802ad.setOnClickListener(null);
    view7f0802ad = null;
  }
}

/*
 * Wires the views of one draft bathroom row into DraftBathroomAdapter.ViewHolder. The constructor
 * looks up each required child of the row view and assigns the typed ones to the holder's fields.
 * It also attaches click listeners that forward see-others, edit and delete taps to the holder's
 * handler methods. The three View fields keep the clickable views so unbind can detach their
 * listeners. unbind then nulls every holder field and can run only once per binding.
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

public class DraftBathroomAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder. It is set to null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private DraftBathroomAdapter.ViewHolder target;

  private View view7f0802ef;

  private View view7f0802b1;

  private View view7f0802ad;

  public DraftBathroomAdapter$ViewHolder_ViewBinding(final DraftBathroomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // Looked up untyped first because this one view both fills the tv_see_others field and
    // receives a click listener. The description string only appears in the error raised when the
    // row lacks this view.
    view = Utils.findRequiredView(source, R.id.tv_see_others, "field 'tv_see_others' and method 'onClickSeeOthers'");
    target.tv_see_others = Utils.castView(view, R.id.tv_see_others, "field 'tv_see_others'", TextView.class);
    view7f0802ef = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself on
    // the main thread, so a double tap reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeOthers(p0);
      }
    });
    target.tv_feeling = Utils.findRequiredViewAsType(source, R.id.tv_feeling, "field 'tv_feeling'", TextView.class);
    target.ll_images = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'll_images'", LinearLayout.class);
    target.iv_image1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'iv_image1'", ImageView.class);
    target.iv_image2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'iv_image2'", ImageView.class);
    target.iv_image3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'iv_image3'", ImageView.class);
    // Edit and delete views are not stored on the holder, only in this binding, so their listeners
    // can still be removed in unbind.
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
    DraftBathroomAdapter.ViewHolder target = this.target;
    // Reading the field into a local and then nulling it means a repeated unbind fails here
    // instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_see_others = null;
    target.tv_feeling = null;
    target.ll_images = null;
    target.iv_image1 = null;
    target.iv_image2 = null;
    target.iv_image3 = null;

    // Listeners are cleared because each anonymous listener captures the holder; otherwise the
    // views would keep the holder reachable.
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
    view7f0802b1.setOnClickListener(null);
    view7f0802b1 = null;
    view7f0802ad.setOnClickListener(null);
    view7f0802ad = null;
  }
}

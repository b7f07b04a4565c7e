/*
 * Connects a DraftActivityAdapter.ViewHolder to its inflated row. The constructor looks up each
 * view in source, stores it in the holder's field and attaches click listeners that call the
 * holder's onClickSeeOthers, onClickEdit and onClickDelete. unbind reverses this by clearing the
 * holder fields and detaching the listeners, and it may run only once per binding.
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

public class DraftActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DraftActivityAdapter.ViewHolder target;

  private View view2131231471;

  private View view2131231409;

  private View view2131231405;

  public DraftActivityAdapter$ViewHolder_ViewBinding(final DraftActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description is
    // used in the error message.
    view =
      Utils.findRequiredView(source, R.id.tv_see_others, "field 'tv_see_others' and method 'onClickSeeOthers'");
    target.tv_see_others = Utils.castView(view, R.id.tv_see_others, "field 'tv_see_others'", TextView.class);
    view2131231471 = view;
    // DebouncingOnClickListener filters repeated clicks delivered in quick succession, so a fast
    // double tap normally reaches the handler only once.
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
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // tv_edit and tv_delete are kept only for their listeners, and the holder gets no field for
    // them.
    view =
      Utils.findRequiredView(source, R.id.tv_edit, "method 'onClickEdit'");
    view2131231409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit(p0);
      }
    });
    view =
      Utils.findRequiredView(source, R.id.tv_delete, "method 'onClickDelete'");
    view2131231405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DraftActivityAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_see_others = null;
    target.ll_images = null;
    target.iv_image1 = null;
    target.iv_image2 = null;
    target.iv_image3 = null;
    target.tv_comment = null;
    target.tv_date = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the holder through the anonymous listener classes.
    view2131231471.setOnClickListener(null);
    view2131231471 = null;
    view2131231409.setOnClickListener(null);
    view2131231409 = null;
    view2131231405.setOnClickListener(null);
    view2131231405 = null;
  }
}

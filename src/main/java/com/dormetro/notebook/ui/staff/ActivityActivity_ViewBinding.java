/*
 * Binds the views of an ActivityActivity screen to its fields and routes five clickable views to
 * its click handlers, and unbind undoes all of it. The constructor finds each view in the source
 * tree, casts it to the declared widget type, and keeps a private reference to each clickable view
 * so its listener can be removed later. unbind may run only once; afterwards the target's fields
 * are null and every listener is detached.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class ActivityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  private ActivityActivity target;

  /**
   * Kept only so unbind can detach the click listeners; ll_apply and tv_save have no field on the
   * target, so these are their only references.
   */
  private View ivImageView;
  private View ivCloseView;
  private View tvPickImageView;
  private View llApplyView;
  private View tvSaveView;

  public ActivityActivity_ViewBinding(ActivityActivity target) {
    // The window's decor view is used as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityActivity_ViewBinding(final ActivityActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing from the layout; the description text names the field and
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onClickSelectedImage'");
    target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
    ivImageView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, so
    // a quick double tap calls onClickSelectedImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectedImage(p0);
      }
    });
    target.iv_staff_dp = Utils.findRequiredViewAsType(source, R.id.iv_staff_dp, "field 'iv_staff_dp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickClose'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pick_image, "field 'tv_pick_image' and method 'onClickImage'");
    target.tv_pick_image = Utils.castView(view, R.id.tv_pick_image, "field 'tv_pick_image'", TextView.class);
    tvPickImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_applied_text = Utils.findRequiredViewAsType(source, R.id.tv_applied_text, "field 'tv_applied_text'", TextView.class);
    // Only a click handler is bound here, with no field on the target, which is why the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onClickApply'");
    llApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApply(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityActivity target = this.target;
    // A second unbind call fails here instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.iv_staff_dp = null;
    target.iv_close = null;
    target.rl_image = null;
    target.tv_pick_image = null;
    target.tv_name = null;
    target.et_comment = null;
    target.tv_applied_text = null;

    // Removing the listeners drops the anonymous listeners' references to the target activity.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvPickImageView.setOnClickListener(null);
    tvPickImageView = null;
    llApplyView.setOnClickListener(null);
    llApplyView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}

/*
 * Wires a MealActivity's views to its fields and click handlers through ButterKnife's Unbinder
 * contract, and undoes that wiring on unbind. The constructor looks up each required view under a
 * root view, stores six of them in the activity's fields and gives five of them debouncing click
 * listeners that forward to the activity's onClick methods. Each view given a listener is also
 * kept in its own field so unbind can detach the listener later. Binding happens once per
 * instance, and unbind may run only once after it.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class MealActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker for whether bindings were already
   * cleared.
   */
  private MealActivity target;

  /**
   * Each of the view fields here holds a view that received a click listener, so unbind can remove
   * it.
   */
  private View view2131231293;

  private View view2131231299;

  private View view2131230993;

  private View view2131231091;

  private View view2131231476;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window.
   */
  public MealActivity_ViewBinding(MealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MealActivity_ViewBinding(final MealActivity target, View source) {
    this.target = target;

    View view;
    target.tv_meal_type = Utils.findRequiredViewAsType(source, R.id.tv_meal_type, "field 'tv_meal_type'", TextView.class);
    // One lookup serves both the field and the click handler; the view is cast for the field and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tv_select_type' and method 'onClickSelectType'");
    target.tv_select_type = Utils.castView(view, R.id.tv_select_type, "field 'tv_select_type'", TextView.class);
    view2131231299 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectType(p0);
      }
    });
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_quantity, "field 'tv_select_quantity' and method 'onClickQuantity'");
    target.tv_select_quantity = Utils.castView(view, R.id.tv_select_quantity, "field 'tv_select_quantity'", TextView.class);
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuantity(p0);
      }
    });
    target.actv_food_name = Utils.findRequiredViewAsType(source, R.id.actv_food_name, "field 'actv_food_name'", AutoCompleteTextView.class);
    target.tv_applied_text = Utils.findRequiredViewAsType(source, R.id.tv_applied_text, "field 'tv_applied_text'", TextView.class);
    // This view only needs a click handler, so it gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClickNext'");
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
    view2131231476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onClickApply'");
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApply(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MealActivity target = this.target;
    // A second unbind call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_meal_type = null;
    target.tv_select_type = null;
    target.tv_quantity = null;
    target.tv_select_quantity = null;
    target.actv_food_name = null;
    target.tv_applied_text = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131231476.setOnClickListener(null);
    view2131231476 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
  }
}

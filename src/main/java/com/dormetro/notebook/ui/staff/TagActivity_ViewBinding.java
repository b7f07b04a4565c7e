package com.dormetro.notebook.ui.staff;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

/**
 * Binds the three views of TagActivity, which uses the rooms layout, and routes clicks on the
 * select-all box to onClickAll.
 */
public class TagActivity_ViewBinding implements Unbinder {
  private TagActivity target;

  private View view7f080076;

  @UiThread
  public TagActivity_ViewBinding(TagActivity target) {
    // Looks views up in the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagActivity_ViewBinding(final TagActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout, naming the field in the message.
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_select_all, "field 'check_select_all' and method 'onClickAll'");
    target.check_select_all = Utils.castView(view, R.id.check_select_all, "field 'check_select_all'", CheckBox.class);
    // Kept so unbind can detach the click listener.
    view7f080076 = view;
    // Debounced so a rapid double tap calls onClickAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_data = null;
    target.check_select_all = null;
    target.recyclerView = null;

    view7f080076.setOnClickListener(null);
    view7f080076 = null;
  }
}

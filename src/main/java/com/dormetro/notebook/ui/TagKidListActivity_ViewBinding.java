/*
 * ButterKnife binding for TagKidListActivity: the constructor finds recyclerview and
 * check_select_all in the source view (the window's decor view by default) and routes debounced
 * clicks on the checkbox to onClickAll; unbind clears those references and the listener.
 */
package com.dormetro.notebook.ui;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class TagKidListActivity_ViewBinding implements Unbinder {
  private TagKidListActivity target;

  private View checkSelectAllView;

  @UiThread
  public TagKidListActivity_ViewBinding(TagKidListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagKidListActivity_ViewBinding(final TagKidListActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // A required view; its absence throws instead of leaving the field null.
    View view = Utils.findRequiredView(source, R.id.check_select_all, "field 'check_select_all' and method 'onClickAll'");
    target.check_select_all = Utils.castView(view, R.id.check_select_all, "field 'check_select_all'", CheckBox.class);
    checkSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagKidListActivity target = this.target;
    // unbind works once; a second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.check_select_all = null;

    // Removing the listener stops a later click from reaching an activity whose fields are now
    // null.
    checkSelectAllView.setOnClickListener(null);
    checkSelectAllView = null;
  }
}

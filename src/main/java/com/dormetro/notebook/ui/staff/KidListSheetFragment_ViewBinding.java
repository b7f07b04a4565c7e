/*
 * Fills the list and title fields of KidListSheetFragment from the supplied view and sends taps on
 * iv_close to onClickClose. A missing id fails when the binding is built. Unbind nulls both
 * fields, detaches the close listener, and throws if called a second time.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

/**
 * Binds the list and title of KidListSheetFragment and routes taps on iv_close to onClickClose.
 */
public class KidListSheetFragment_ViewBinding implements Unbinder {
  private KidListSheetFragment target;

  /**
   * Holds the close view so that unbind can clear its listener afterwards.
   */
  private View onClickCloseView;

  @UiThread
  public KidListSheetFragment_ViewBinding(final KidListSheetFragment target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    onClickCloseView = view;
    // Repeat taps made before the debouncing listener re-enables are ignored, so a double tap
    // closes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KidListSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_title = null;

    // Detaching here keeps the view from reaching back into the fragment after unbind.
    onClickCloseView.setOnClickListener(null);
    onClickCloseView = null;
  }
}

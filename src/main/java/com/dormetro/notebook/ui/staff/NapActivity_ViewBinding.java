/*
 * Binds NapActivity's views by id and sends their clicks and text changes to its handler methods;
 * unbind undoes every binding. The one-argument constructor searches the activity's window, so the
 * content view must already be set. Each view that gets a listener is kept in a field, and the
 * text watcher is kept too, so unbind can detach exactly what was attached. unbind works once; a
 * second call throws.
 */
package com.dormetro.notebook.ui.staff;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class NapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private NapActivity target;

  private View viewTimeFrom;

  private View viewTimeTo;

  /**
   * removeTextChangedListener needs the same instance that was added, so the watcher is stored
   * rather than created inline.
   */
  private TextWatcher viewTimeToTextWatcher;

  private View viewSave;

  private View viewApply;

  public NapActivity_ViewBinding(NapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NapActivity_ViewBinding(final NapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description in its message instead of returning null, so a
    // layout without this id fails here and not later.
    view = Utils.findRequiredView(source, R.id.et_time_from, "field 'et_time_from' and method 'onClickTimeFrom'");
    target.et_time_from = Utils.castView(view, R.id.et_time_from, "field 'et_time_from'", EditText.class);
    viewTimeFrom = view;
    // The debouncing listener ignores a click that arrives right after another one, so quick
    // double taps call the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeFrom(p0);
      }
    });
    // The view with id tv_time_to is cast to EditText and receives both a click listener and a
    // text watcher.
    view = Utils.findRequiredView(source, R.id.tv_time_to, "field 'et_time_to', method 'onClickTimeTo', and method 'onTextChanged'");
    target.et_time_to = Utils.castView(view, R.id.tv_time_to, "field 'et_time_to'", EditText.class);
    viewTimeTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeTo(p0);
      }
    });
    viewTimeToTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded, and without its arguments; it fires on every edit,
        // including text set from code.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewTimeToTextWatcher);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_difference = Utils.findRequiredViewAsType(source, R.id.tv_difference, "field 'tv_difference'", TextView.class);
    target.tv_applied_text = Utils.findRequiredViewAsType(source, R.id.tv_applied_text, "field 'tv_applied_text'", TextView.class);
    // The save and apply views go into no field of the target; they are kept here only so unbind
    // can clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onClickApply'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApply(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references means the activity no longer points at these views after
    // unbind.
    target.et_time_from = null;
    target.et_time_to = null;
    target.et_comment = null;
    target.tv_difference = null;
    target.tv_applied_text = null;

    viewTimeFrom.setOnClickListener(null);
    viewTimeFrom = null;
    viewTimeTo.setOnClickListener(null);
    ((TextView) viewTimeTo).removeTextChangedListener(viewTimeToTextWatcher);
    viewTimeToTextWatcher = null;
    viewTimeTo = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
  }
}

/*
 * Connects ChangePasswordActivity to its layout. The three password fields and the toolbar are
 * looked up by id. The new-password field's editor action goes to onTappingNext, and the submit
 * button's click goes to onClickSubmit. The two views that hold listeners are kept so that unbind
 * can remove the listeners and drop every reference. A second unbind throws, because target is
 * already null.
 */
package com.dormetro.notebook.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View newPasswordView;

  private View submitView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_current_password = Utils.findRequiredViewAsType(source, R.id.et_current_password, "field 'et_current_password'", EditText.class);
    // One lookup serves both the field and the listener, so the view is cast separately and then
    // kept in newPasswordView.
    view = Utils.findRequiredView(source, R.id.et_new_password, "field 'et_new_password' and method 'onTappingNext'");
    target.et_new_password = Utils.castView(view, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    newPasswordView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value tells the keyboard whether the action was consumed.
        return target.onTappingNext(p0, p1, p2);
      }
    });
    target.et_confirm_new_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_password, "field 'et_confirm_new_password'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    submitView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run again
    // after the first one, so a quick double tap calls onClickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_current_password = null;
    target.et_new_password = null;
    target.et_confirm_new_password = null;
    target.toolbar = null;

    ((TextView) newPasswordView).setOnEditorActionListener(null);
    newPasswordView = null;
    // Clearing the listeners as well as the fields means these views no longer call into the
    // released activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * Connects LoginActivity's annotated fields and handlers to views under a given root view. Each
 * view is looked up by id as required, cast, and stored on the target, and click or editor
 * listeners forward to the activity's methods. The views that receive listeners are kept in fields
 * so unbind() can detach them and null the target's fields. Calling unbind() a second time throws
 * IllegalStateException.
 */
package com.dormetro.notebook.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0800c8;

  private View view7f0802c1;

  private View view7f080123;

  private View view7f0802cf;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    // The password field gets both a field binding and an editor listener; the view is kept so
    // unbind() can remove that listener.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'onTappingNext'");
    target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", EditText.class);
    view7f0800c8 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onTappingNext(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tv_forgot_password' and method 'onClickForgotPassword'");
    target.tv_forgot_password = Utils.castView(view, R.id.tv_forgot_password, "field 'tv_forgot_password'", TextView.class);
    view7f0802c1 = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so one quick double tap runs the
    // handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_info, "field 'img_info' and method 'onClickInfo'");
    target.img_info = Utils.castView(view, R.id.img_info, "field 'img_info'", ImageView.class);
    view7f080123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfo();
      }
    });
    // The login button has no field on the target, only a click listener, so only this view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClickLogin'");
    view7f0802cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind(), after which the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_email = null;
    target.et_password = null;
    target.tv_forgot_password = null;
    target.img_info = null;

    ((TextView) view7f0800c8).setOnEditorActionListener(null);
    view7f0800c8 = null;
    view7f0802c1.setOnClickListener(null);
    view7f0802c1 = null;
    view7f080123.setOnClickListener(null);
    view7f080123 = null;
    view7f0802cf.setOnClickListener(null);
    view7f0802cf = null;
  }
}

/*
 * Finds the four menu rows of ParentMoreFragment in the given root view and sends their clicks to
 * the fragment's click methods; no row is stored in a fragment field. unbind detaches those four
 * listeners and may run only once.
 */
package com.dormetro.notebook.ui.parents;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class ParentMoreFragment_ViewBinding implements Unbinder {
  private ParentMoreFragment target;

  private View privacyPolicyView;
  private View changePasswordView;
  private View aboutCheqdinView;
  private View logoutView;

  @UiThread
  public ParentMoreFragment_ViewBinding(final ParentMoreFragment target, View source) {
    this.target = target;

    View view;
    // Each row is only found, never cast, because the fragment keeps no field for it; a missing
    // row throws at bind time with the method name in the message.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClickPolicy'");
    privacyPolicyView = view;
    // The debouncing listener ignores a click that comes too soon after the last one, so one tap
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPolicy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onClickChangePassword'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_cheqdin, "method 'onClickAboutCheqdin'");
    aboutCheqdinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutCheqdin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClickLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target marks the binding as cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    aboutCheqdinView.setOnClickListener(null);
    aboutCheqdinView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}

package com.dormetro.notebook.ui.staff;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

/**
 * Wires the clicks of the six text views. No target fields are set; the views are kept only so
 * unbind() can detach their listeners.
 */
public class StaffMoreFragment_ViewBinding implements Unbinder {
  private StaffMoreFragment target;

  private View privacyPolicyView;
  private View changePasswordView;
  private View aboutCheqdinView;
  private View savedReportsView;
  private View recentReportsView;
  private View logoutView;

  @UiThread
  public StaffMoreFragment_ViewBinding(final StaffMoreFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClickPolicy'");
    privacyPolicyView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_saved_reports, "method 'onClickSavedReports'");
    savedReportsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSavedReports(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recent_reports, "method 'onClickRecentReports'");
    recentReportsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecentReports(p0);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    aboutCheqdinView.setOnClickListener(null);
    aboutCheqdinView = null;
    savedReportsView.setOnClickListener(null);
    savedReportsView = null;
    recentReportsView.setOnClickListener(null);
    recentReportsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}

/*
 * Connects a DashboardFragment to the views under a given root view. The constructor finds each
 * required view by id and assigns twelve view fields on the target. It also puts a debounced click
 * listener on twelve views, and each listener forwards the clicked view to one of the fragment's
 * click handlers. Every view that gets a listener is also kept in a private field, so that
 * unbind() can detach the listeners and clear both the fragment's view fields and its own.
 * unbind() is meant to run once after construction, and a second call throws
 * IllegalStateException.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Target fragment whose fields are filled; unbind() sets it to null, and that null is what makes
   * a later unbind() call fail.
   */
  private DashboardFragment target;

  /**
   * This and the following view fields each keep one view that got a click listener in the
   * constructor, so unbind() can remove that listener; they are assigned only in the constructor.
   */
  private View view1868;

  private View view1871;

  private View view1867;

  private View view1869;

  private View view1870;

  private View view1879;

  private View view1877;

  private View view1875;

  private View view1876;

  private View view1874;

  private View view1878;

  private View view1873;

  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a listener, or
    // only a listener.
    View view;
    // findRequiredViewAsType throws if the id is not found under source, so a layout missing any
    // of these views fails here rather than later; the quoted text names the field in that error.
    target.tv_staff_name = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tv_staff_name'", TextView.class);
    target.tv_current_date = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tv_current_date'", TextView.class);
    target.tv_assigned_room_count = Utils.findRequiredViewAsType(source, R.id.tv_assigned_room_count, "field 'tv_assigned_room_count'", TextView.class);
    target.tv_checkedin_count = Utils.findRequiredViewAsType(source, R.id.tv_checkedin_count, "field 'tv_checkedin_count'", TextView.class);
    target.tv_absentees_count = Utils.findRequiredViewAsType(source, R.id.tv_absentees_count, "field 'tv_absentees_count'", TextView.class);
    target.tv_expected_count = Utils.findRequiredViewAsType(source, R.id.tv_expected_count, "field 'tv_expected_count'", TextView.class);
    target.tv_total_children_count = Utils.findRequiredViewAsType(source, R.id.tv_total_children_count, "field 'tv_total_children_count'", TextView.class);
    target.tv_checked_out_count = Utils.findRequiredViewAsType(source, R.id.tv_checked_out_count, "field 'tv_checked_out_count'", TextView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.tv_session_name = Utils.findRequiredViewAsType(source, R.id.tv_session_name, "field 'tv_session_name'", TextView.class);
    // The session arrows are both fields and click targets, so each is found once, cast to
    // ImageView for the field, and the same view object is stored for listener removal.
    view = Utils.findRequiredView(source, R.id.img_session_left, "field 'img_session_left' and method 'onClickSessionLeft'");
    target.img_session_left = Utils.castView(view, R.id.img_session_left, "field 'img_session_left'", ImageView.class);
    view1868 = view;
    // DebouncingOnClickListener suppresses a repeated click that arrives in quick succession, so a
    // double tap reaches onClickSessionLeft only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSessionLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_session_right, "field 'img_session_right' and method 'onClickSessionRight'");
    target.img_session_right = Utils.castView(view, R.id.img_session_right, "field 'img_session_right'", ImageView.class);
    view1871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSessionRight(p0);
      }
    });
    // From here on the views are only click targets: no fragment field is assigned, and the error
    // text names just the handler method.
    view = Utils.findRequiredView(source, R.id.ll_bulk_sign_in_out, "method 'onClickBulkSignInOut'");
    view1867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBulkSignInOut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mark_absentee, "method 'onClickMarkAbsentee'");
    view1869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMarkAbsentee(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daily_diaries, "method 'onClickDailyDiaries'");
    view1870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDailyDiaries(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_timeline, "method 'onClickUpdateTimeline'");
    view1879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateTimeline(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_assigned_room, "method 'onClickAssignRoom'");
    view1877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAssignRoom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_checked_in, "method 'onClickCheckedIn'");
    view1875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckedIn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_absentees, "method 'onClickAbsentees'");
    view1876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbsentees(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_expected, "method 'onClickExpected'");
    view1874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExpected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_total_children, "method 'onClickTotalChildren'");
    view1878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTotalChildren(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_checked_out, "method 'onClickCheckedOut'");
    view1873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckedOut(p0);
      }
    });
  }

  /**
   * Copies the target to a local, marks the binding cleared, and only then nulls fields, so a
   * second call throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to views from the layout that was
    // bound.
    target.tv_staff_name = null;
    target.tv_current_date = null;
    target.tv_assigned_room_count = null;
    target.tv_checkedin_count = null;
    target.tv_absentees_count = null;
    target.tv_expected_count = null;
    target.tv_total_children_count = null;
    target.tv_checked_out_count = null;
    target.swipe_refresh_layout = null;
    target.tv_session_name = null;
    target.img_session_left = null;
    target.img_session_right = null;

    // Each listener is removed before its field is cleared, so the anonymous listeners, which hold
    // the target, no longer stay reachable through the views.
    view1868.setOnClickListener(null);
    view1868 = null;
    view1871.setOnClickListener(null);
    view1871 = null;
    view1867.setOnClickListener(null);
    view1867 = null;
    view1869.setOnClickListener(null);
    view1869 = null;
    view1870.setOnClickListener(null);
    view1870 = null;
    view1879.setOnClickListener(null);
    view1879 = null;
    view1877.setOnClickListener(null);
    view1877 = null;
    view1875.setOnClickListener(null);
    view1875 = null;
    view1876.setOnClickListener(null);
    view1876 = null;
    view1874.setOnClickListener(null);
    view1874 = null;
    view1878.setOnClickListener(null);
    view1878 = null;
    view1873.setOnClickListener(null);
    view1873 = null;
  }
}

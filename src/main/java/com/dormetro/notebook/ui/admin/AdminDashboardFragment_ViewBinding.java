/*
 * Wires the admin dashboard fragment to its layout through ButterKnife. The constructor looks up
 * each required view under `source`. It stores twelve of them in the fragment's fields and
 * attaches a debounced click listener to ten views that forwards to the fragment's `onClick...`
 * handlers. Every view that gets a listener is also kept in a `view...` field here, so `unbind`
 * can detach it later. The constructor must run once per view hierarchy, and `unbind` must be
 * called at most once. After `unbind`, the fragment's view fields are null and no listener still
 * points at the fragment.
 */
package com.dormetro.notebook.ui.admin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class AdminDashboardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind` and used as the already-unbound marker, so a second `unbind` call
   * throws instead of silently doing nothing.
   */
  private AdminDashboardFragment target;

  /**
   * Each `view...` field holds one view that received a click listener, only so `unbind` can clear
   * that listener; adding a new click binding needs a matching field and a matching pair of lines
   * in `unbind`.
   */
  private View view2131231025;

  private View view2131231026;

  private View view2131231095;

  private View view2131231104;

  private View view2131231216;

  private View view2131231200;

  private View view2131231193;

  private View view2131231204;

  private View view2131231212;

  private View view2131231201;

  /**
   * `source` is the root searched for every id. A missing id, or a view of the wrong class, makes
   * the lookup throw with the quoted description, so the layout must contain every view listed
   * here.
   */
  public AdminDashboardFragment_ViewBinding(final AdminDashboardFragment target, View source) {
    this.target = target;

    View view;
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
    // The left and right session arrows are both a field and a click target, so the view is looked
    // up once, cast to `ImageView` for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.img_session_left, "field 'img_session_left' and method 'onClickSessionLeft'");
    target.img_session_left = Utils.castView(view, R.id.img_session_left, "field 'img_session_left'", ImageView.class);
    view2131231025 = view;
    // `DebouncingOnClickListener` ignores a tap that arrives before the previous tap's handling
    // has finished being re-enabled, so a fast double tap calls `onClickSessionLeft` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSessionLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_session_right, "field 'img_session_right' and method 'onClickSessionRight'");
    target.img_session_right = Utils.castView(view, R.id.img_session_right, "field 'img_session_right'", ImageView.class);
    view2131231026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSessionRight(p0);
      }
    });
    // This row is bound only for its click handler; the fragment has no field for it, so this
    // class holds the only stored reference to the view.
    view = Utils.findRequiredView(source, R.id.ll_daily_diaries, "method 'onClickDailyDiaries'");
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDailyDiaries(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_timeline, "method 'onClickUpdateTimeline'");
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateTimeline(p0);
      }
    });
    // The room count container `rv_assigned_room` forwards taps to `onClickAssignRoom`; the count
    // text inside it is bound separately as `tv_assigned_room_count`.
    view = Utils.findRequiredView(source, R.id.rv_assigned_room, "method 'onClickAssignRoom'");
    view2131231216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAssignRoom(p0);
      }
    });
    // The five count tiles (checked in, absentees, expected, total children, checked out) each
    // forward to their own handler, in the same pattern as above.
    view = Utils.findRequiredView(source, R.id.rl_checked_in, "method 'onClickCheckedIn'");
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckedIn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_absentees, "method 'onClickAbsentees'");
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbsentees(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_expected, "method 'onClickExpected'");
    view2131231204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExpected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_total_children, "method 'onClickTotalChildren'");
    view2131231212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTotalChildren(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_checked_out, "method 'onClickCheckedOut'");
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckedOut(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and `this.target` is cleared before any other work. That
    // ordering makes a repeat call hit the exception even if a later step fails.
    AdminDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to a view hierarchy that is being
    // destroyed. From here on, fragment code must not touch these fields until a new binding is
    // made.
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

    // Removing each listener breaks the chain from the view through the anonymous listener back to
    // the fragment, so a retained view cannot keep the old fragment alive.
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231216.setOnClickListener(null);
    view2131231216 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    view2131231204.setOnClickListener(null);
    view2131231204 = null;
    view2131231212.setOnClickListener(null);
    view2131231212 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
  }
}

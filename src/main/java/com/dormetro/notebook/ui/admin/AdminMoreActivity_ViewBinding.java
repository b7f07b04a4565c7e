/*
 * Wires `AdminMoreActivity` to its layout through ButterKnife. The constructor looks up the
 * toolbar for a field, plus four text rows whose taps are forwarded through debounced listeners to
 * the activity's `onClick...` methods. Each clickable view is also kept in a `view...` field so
 * `unbind` can detach its listener. `unbind` clears the toolbar field and every listener, and it
 * throws if called a second time.
 */
package com.dormetro.notebook.ui.admin;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class AdminMoreActivity_ViewBinding implements Unbinder {
  private AdminMoreActivity target;

  private View view2131231460;

  private View view2131231387;

  private View view2131231369;

  private View view2131231440;

  /**
   * For binding directly from an activity: the window's decor view is used as the root, so every
   * id in the activity's content view can be found.
   */
  public AdminMoreActivity_ViewBinding(AdminMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdminMoreActivity_ViewBinding(final AdminMoreActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar is bound only as a field, and `setUp` in the activity depends on it being set
    // first.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The four rows are bound only for their click methods. A missing row id makes the lookup
    // throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClickPolicy'");
    view2131231460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPolicy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onClickChangePassword'");
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_cheqdin, "method 'onClickAboutCheqdin'");
    view2131231369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutCheqdin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClickLogout'");
    view2131231440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // `this.target` is cleared first, so a second call finds null and throws `Bindings already
    // cleared.`
    AdminMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Detaching each listener drops the view's reference to the activity held through the
    // anonymous listener.
    view2131231460.setOnClickListener(null);
    view2131231460 = null;
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
    view2131231369.setOnClickListener(null);
    view2131231369 = null;
    view2131231440.setOnClickListener(null);
    view2131231440 = null;
  }
}

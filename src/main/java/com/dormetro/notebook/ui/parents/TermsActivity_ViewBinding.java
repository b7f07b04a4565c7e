/*
 * Binds a TermsActivity to its layout with Butter Knife. The constructor looks up the toolbar,
 * five checkboxes and six text views under a root view. It stores the toolbar and checkboxes in
 * the activity's fields and attaches debounced click listeners that call the activity's handlers.
 * unbind undoes all of this once, and only after construction.
 */
package com.dormetro.notebook.ui.parents;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class TermsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that it
   * has already run.
   */
  private TermsActivity target;

  /**
   * References to every clicked view are kept here, including text views that the activity holds
   * no field for, so unbind can detach each listener.
   */
  private View cbAgreeView;
  private View cbCookiesView;
  private View cbTermsView;
  private View cbPrivacyView;
  private View cbEulaView;
  private View tvDeclineView;
  private View tvIAgreeView;
  private View tvCookiesView;
  private View tvTermsView;
  private View tvPrivacyView;
  private View tvEulaView;

  public TermsActivity_ViewBinding(TermsActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // matched by id.
    this(target, target.getWindow().getDecorView());
  }

  public TermsActivity_ViewBinding(final TermsActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has the wrong type; the quoted
    // text only names the field or method in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.cb_agree, "field 'cb_agree' and method 'onCheckedAll'");
    target.cb_agree = Utils.castView(view, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    cbAgreeView = view;
    // Butter Knife's debouncing listener drops a click that arrives while a previously posted
    // click is still pending, which guards the handler against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five checkboxes route to the same onCheckedAll, so the clicked view is cast to
        // CheckBox and passed in, letting the handler tell which box fired.
        target.onCheckedAll(Utils.castParam(p0, "doClick", 0, "onCheckedAll", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_cookies, "field 'cb_cookies' and method 'onCheckedAll'");
    target.cb_cookies = Utils.castView(view, R.id.cb_cookies, "field 'cb_cookies'", CheckBox.class);
    cbCookiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckedAll(Utils.castParam(p0, "doClick", 0, "onCheckedAll", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_terms, "field 'cb_terms' and method 'onCheckedAll'");
    target.cb_terms = Utils.castView(view, R.id.cb_terms, "field 'cb_terms'", CheckBox.class);
    cbTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckedAll(Utils.castParam(p0, "doClick", 0, "onCheckedAll", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_privacy, "field 'cb_privacy' and method 'onCheckedAll'");
    target.cb_privacy = Utils.castView(view, R.id.cb_privacy, "field 'cb_privacy'", CheckBox.class);
    cbPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckedAll(Utils.castParam(p0, "doClick", 0, "onCheckedAll", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_eula, "field 'cb_eula' and method 'onCheckedAll'");
    target.cb_eula = Utils.castView(view, R.id.cb_eula, "field 'cb_eula'", CheckBox.class);
    cbEulaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckedAll(Utils.castParam(p0, "doClick", 0, "onCheckedAll", 0, CheckBox.class));
      }
    });
    // The text views are looked up only for their click handlers; they are kept in this binding's
    // fields, not on the activity.
    view = Utils.findRequiredView(source, R.id.tv_decline, "method 'onClickDecline'");
    tvDeclineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDecline();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_i_agree, "method 'onClickIAgree'");
    tvIAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cookies, "method 'onClickCookies'");
    tvCookiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCookies();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onClickTerms'");
    tvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClickPrivacy'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eula, "method 'onClickEULA'");
    tvEulaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEULA();
      }
    });
  }

  @Override
  public void unbind() {
    TermsActivity target = this.target;
    // A second unbind fails fast here instead of reaching the view fields, which the first call
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's hold on its views, so stale views are not used
    // after unbinding.
    target.toolbar = null;
    target.cb_agree = null;
    target.cb_cookies = null;
    target.cb_terms = null;
    target.cb_privacy = null;
    target.cb_eula = null;

    // Each anonymous listener captures the final target parameter, so it is removed to stop the
    // views from keeping the activity reachable.
    cbAgreeView.setOnClickListener(null);
    cbAgreeView = null;
    cbCookiesView.setOnClickListener(null);
    cbCookiesView = null;
    cbTermsView.setOnClickListener(null);
    cbTermsView = null;
    cbPrivacyView.setOnClickListener(null);
    cbPrivacyView = null;
    cbEulaView.setOnClickListener(null);
    cbEulaView = null;
    tvDeclineView.setOnClickListener(null);
    tvDeclineView = null;
    tvIAgreeView.setOnClickListener(null);
    tvIAgreeView = null;
    tvCookiesView.setOnClickListener(null);
    tvCookiesView = null;
    tvTermsView.setOnClickListener(null);
    tvTermsView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvEulaView.setOnClickListener(null);
    tvEulaView = null;
  }
}

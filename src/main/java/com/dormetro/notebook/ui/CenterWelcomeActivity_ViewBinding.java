/*
 * Connects CenterWelcomeActivity's two login views to its click handlers and disconnects them
 * again. The constructor finds each required view under the given root and installs a debouncing
 * listener that calls onClickParents or onClickStaff. unbind removes the listeners, drops every
 * reference and may run only once.
 */
package com.dormetro.notebook.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class CenterWelcomeActivity_ViewBinding implements Unbinder {
    private CenterWelcomeActivity target;

    private View adminLoginView;
    private View staffLoginView;

    @UiThread
    public CenterWelcomeActivity_ViewBinding(CenterWelcomeActivity target) {
        // Without an explicit root, the views are looked up in the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CenterWelcomeActivity_ViewBinding(final CenterWelcomeActivity target, View source) {
        this.target = target;

        // The description names the target method and is used in the error if the view is not
        // found.
        adminLoginView = Utils.findRequiredView(source, R.id.tv_admin_login, "method 'onClickParents'");
        adminLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickParents();
            }
        });
        staffLoginView = Utils.findRequiredView(source, R.id.tv_staff_login, "method 'onClickStaff'");
        staffLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStaff();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        adminLoginView.setOnClickListener(null);
        adminLoginView = null;
        staffLoginView.setOnClickListener(null);
        staffLoginView = null;
    }
}

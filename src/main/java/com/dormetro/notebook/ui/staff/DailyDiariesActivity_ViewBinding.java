/*
 * Connects DailyDiariesActivity to its layout. The constructor looks up the bottom navigation, the
 * collapsing toolbar and six report cards inside a root view, then assigns the two view fields on
 * the activity. It gives each card a debounced click listener that calls the matching onClick
 * handler. The card views are kept in fields so that unbind can detach their listeners, clear the
 * activity's fields and drop the target. A second unbind throws.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsavel.bottomnavygation.BottomNav;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dormetro.notebook.R;

public class DailyDiariesActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private DailyDiariesActivity target;

    /**
     * Each of these six fields holds one card view, so that unbind can remove that card's
     * listener.
     */
    private View view2131230867;

    private View view2131230868;

    private View view2131230869;

    private View view2131230870;

    private View view2131230871;

    private View view2131230873;

    public DailyDiariesActivity_ViewBinding(DailyDiariesActivity target) {
        // Searches from the window's decor view, so it must run after setContentView has installed
        // the layout.
        this(target, target.getWindow().getDecorView());
    }

    public DailyDiariesActivity_ViewBinding(final DailyDiariesActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or has the wrong type. The description string names the
        // field in that error.
        target.bottom_navigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottom_navigation'", BottomNav.class);
        target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        view = Utils.findRequiredView(source, R.id.cv_meal, "method 'onClickMeal'");
        view2131230869 = view;
        // The debouncing listener ignores repeat clicks that come in quick succession, so a double
        // tap does not start two screens or two draft requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMeal(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_nap, "method 'onClickNap'");
        view2131230871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNap(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_mood, "method 'onClickMood'");
        view2131230870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMood(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_bathroom, "method 'onClickBathroom'");
        view2131230868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBathroom(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_reminder, "method 'onClickReminder'");
        view2131230873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReminder(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_activity, "method 'onClickActivity'");
        view2131230867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickActivity(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DailyDiariesActivity target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references to its bound views.
        target.bottom_navigation = null;
        target.collapsing_toolbar = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners, which capture the activity.
        view2131230869.setOnClickListener(null);
        view2131230869 = null;
        view2131230871.setOnClickListener(null);
        view2131230871 = null;
        view2131230870.setOnClickListener(null);
        view2131230870 = null;
        view2131230868.setOnClickListener(null);
        view2131230868 = null;
        view2131230873.setOnClickListener(null);
        view2131230873 = null;
        view2131230867.setOnClickListener(null);
        view2131230867 = null;
    }
}

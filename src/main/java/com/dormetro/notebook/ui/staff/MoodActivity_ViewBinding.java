/*
 * Wires MoodActivity's views and click handlers from a root view, and undoes that wiring in
 * unbind. The constructor stores the target, fills four view fields and attaches debouncing click
 * listeners that forward to onClickSelectMood, onClickApply and onClickSave. The clicked views are
 * kept in three fields so unbind can detach their listeners. unbind may be called at most once.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class MoodActivity_ViewBinding implements Unbinder {
    private MoodActivity target;

    private View view7f0a00f7;
    private View view7f0a027f;
    private View view7f0a0257;

    /**
     * Uses the window's decor view as the root, so setContentView must already have run or the
     * lookups below find nothing.
     */
    public MoodActivity_ViewBinding(MoodActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoodActivity_ViewBinding(final MoodActivity target, View source) {
        this.target = target;

        // Each findRequired lookup throws an exception naming the field or method when the id is
        // absent from the root, so a layout without these ids cannot be bound.
        target.tv_mood = Utils.findRequiredViewAsType(source, R.id.tv_mood, "field 'tv_mood'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_select_mood, "field 'tv_select_mood' and method 'onClickSelectMood'");
        target.tv_select_mood = Utils.castView(view, R.id.tv_select_mood, "field 'tv_select_mood'", TextView.class);
        view7f0a00f7 = view;
        // The debouncing listener drops clicks that arrive before the current one has been
        // dispatched, so a double tap reaches onClickSelectMood once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectMood(p0);
            }
        });
        target.tv_applied_text = Utils.findRequiredViewAsType(source, R.id.tv_applied_text, "field 'tv_applied_text'", TextView.class);
        target.iv_mood = Utils.findRequiredViewAsType(source, R.id.iv_mood, "field 'iv_mood'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onClickApply'");
        view7f0a0257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickApply(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
        view7f0a027f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MoodActivity target = this.target;
        // A second unbind throws. Clearing target first marks the binding as spent before the
        // views are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_mood = null;
        target.tv_select_mood = null;
        target.tv_applied_text = null;
        target.iv_mood = null;

        // Listeners are removed from the kept views so those views stop holding references to the
        // activity.
        view7f0a00f7.setOnClickListener(null);
        view7f0a00f7 = null;
        view7f0a0257.setOnClickListener(null);
        view7f0a0257 = null;
        view7f0a027f.setOnClickListener(null);
        view7f0a027f = null;
    }
}

/*
 * Connects BathroomActivity's views and click handlers. The constructor looks up each required
 * view in the source view, assigns it to the activity's field, and attaches
 * DebouncingOnClickListener instances that forward taps to the matching activity methods. The
 * one-argument constructor uses the window's decor view as the source. unbind clears those fields
 * and listeners, and a second call throws.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class BathroomActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private BathroomActivity target;

    /**
     * Views that carry listeners, kept so unbind can detach them.
     */
    private View view2131231470;
    private View view2131230922;
    private View view2131231475;
    private View view2131231092;

    public BathroomActivity_ViewBinding(BathroomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BathroomActivity_ViewBinding(final BathroomActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method involved, for the error raised when
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.et_time, "field 'et_time' and method 'onClickTimePick'");
        target.et_time = Utils.castView(view, R.id.et_time, "field 'et_time'", EditText.class);
        view2131230922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTimePick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tv_select_type' and method 'onClickSelectType'");
        target.tv_select_type = Utils.castView(view, R.id.tv_select_type, "field 'tv_select_type'", TextView.class);
        view2131231475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectType(p0);
            }
        });
        target.tv_bathroom_type = Utils.findRequiredViewAsType(source, R.id.tv_bathroom_type, "field 'tv_bathroom_type'", TextView.class);
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
        target.tv_applied_text = Utils.findRequiredViewAsType(source, R.id.tv_applied_text, "field 'tv_applied_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onClickApply'");
        view2131231092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickApply(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
        view2131231470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BathroomActivity target = this.target;
        // Unbinding twice throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_time = null;
        target.tv_select_type = null;
        target.tv_bathroom_type = null;
        target.et_comment = null;
        target.tv_applied_text = null;

        // Listeners are detached so the views no longer hold handlers that reference the activity.
        view2131230922.setOnClickListener(null);
        view2131230922 = null;
        view2131231475.setOnClickListener(null);
        view2131231475 = null;
        view2131231092.setOnClickListener(null);
        view2131231092 = null;
        view2131231470.setOnClickListener(null);
        view2131231470 = null;
    }
}

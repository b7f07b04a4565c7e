/*
 * Wires ReminderActivity's two EditTexts, its TextView and its two click handlers to views found
 * under a given root, and undoes all of it in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Each lookup throws if its id is missing, naming the
 * field or method in the message.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class ReminderActivity_ViewBinding implements Unbinder {
    private ReminderActivity target;

    /**
     * Kept so unbind can remove the listeners from these views.
     */
    private View view7f080174;
    private View view7f0802ee;

    public ReminderActivity_ViewBinding(ReminderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
        this.target = target;

        View view;
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
        target.et_reminder = Utils.findRequiredViewAsType(source, R.id.et_reminder, "field 'et_reminder'", EditText.class);
        target.tv_applied_text = Utils.findRequiredViewAsType(source, R.id.tv_applied_text, "field 'tv_applied_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onClickApply'");
        view7f080174 = view;
        // Click events go through DebouncingOnClickListener before they reach the activity's
        // handlers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickApply(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
        view7f0802ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReminderActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_comment = null;
        target.et_reminder = null;
        target.tv_applied_text = null;

        view7f080174.setOnClickListener(null);
        view7f080174 = null;
        view7f0802ee.setOnClickListener(null);
        view7f0802ee = null;
    }
}

/*
 * Connects DraftNapActivity's rv_list field to the RecyclerView with id rv_list. Without a source
 * view, the lookup starts at the window's decor view, and it fails if rv_list is missing or is not
 * a RecyclerView.
 */
package com.dormetro.notebook.ui.staff;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class DraftNapActivity_ViewBinding implements Unbinder {
    private DraftNapActivity target;

    public DraftNapActivity_ViewBinding(DraftNapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DraftNapActivity_ViewBinding(DraftNapActivity target, View source) {
        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DraftNapActivity target = this.target;
        // A binding can be released only once; the nulled target makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
    }
}

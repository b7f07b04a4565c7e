/*
 * Binds a DraftReminderAdapter.ViewHolder to its inflated row. The constructor finds each required
 * view under the given source, stores it in the holder's fields, and attaches debounced click
 * listeners. Those listeners pass taps on the see-others, edit and delete views to the holder's
 * handlers. unbind undoes all of this and may run only once.
 */
package com.dormetro.notebook.adapter.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class DraftReminderAdapter$ViewHolder_ViewBinding implements Unbinder {

	private DraftReminderAdapter.ViewHolder target;

	/**
	 * The holder has no field for the edit or delete views, so these three references are what
	 * unbind uses to detach their listeners.
	 */
	private View seeOthersView;

	private View editView;

	private View deleteView;

	public DraftReminderAdapter$ViewHolder_ViewBinding(final DraftReminderAdapter.ViewHolder target, View source) {
		this.target = target;

		View view;
		target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
		// One lookup serves both the field and the click handler, so the error text names both in
		// case the view is missing.
		view = Utils.findRequiredView(source, R.id.tv_see_others, "field 'tv_see_others' and method 'onClickSeeOthers'");
		target.tv_see_others = Utils.castView(view, R.id.tv_see_others, "field 'tv_see_others'", TextView.class);
		seeOthersView = view;
		// The debouncing listener ignores a second click that arrives in quick succession, so a
		// double tap reaches the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickSeeOthers(p0);
			}
		});
		target.ll_images = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'll_images'", LinearLayout.class);
		target.iv_image1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'iv_image1'", ImageView.class);
		target.iv_image2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'iv_image2'", ImageView.class);
		target.iv_image3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'iv_image3'", ImageView.class);
		target.tv_reminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tv_reminder'", TextView.class);
		target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
		// tv_edit and tv_delete only get listeners and are never stored in the holder.
		view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClickEdit'");
		editView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEdit(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClickDelete'");
		deleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickDelete(p0);
			}
		});
	}

	@Override
	public void unbind() {
		DraftReminderAdapter.ViewHolder target = this.target;
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before anything else, so a second unbind call hits the null check
		// above and throws instead of touching stale views.
		this.target = null;
		target.tv_date = null;
		target.tv_see_others = null;
		target.ll_images = null;
		target.iv_image1 = null;
		target.iv_image2 = null;
		target.iv_image3 = null;
		target.tv_reminder = null;
		target.tv_comment = null;
		// Detaching the listeners drops their references to the holder before the view references
		// are released.
		seeOthersView.setOnClickListener(null);
		seeOthersView = null;
		editView.setOnClickListener(null);
		editView = null;
		deleteView.setOnClickListener(null);
		deleteView = null;
	}
}

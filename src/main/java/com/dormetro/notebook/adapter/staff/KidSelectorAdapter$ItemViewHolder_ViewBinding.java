/*
 * Binds a KidSelectorAdapter.ItemViewHolder to its row by finding the check box, the three text
 * views and the profile image under the source view and storing them in the holder's fields.
 * unbind clears those fields, and a second call throws because target is already null.
 */
package com.dormetro.notebook.adapter.staff;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class KidSelectorAdapter$ItemViewHolder_ViewBinding implements Unbinder {

	private KidSelectorAdapter.ItemViewHolder target;

	public KidSelectorAdapter$ItemViewHolder_ViewBinding(KidSelectorAdapter.ItemViewHolder target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has the wrong type, and the quoted
		// text names the field in that error.
		target.check_select = Utils.findRequiredViewAsType(source, R.id.check_select, "field 'check_select'", CheckBox.class);
		target.tv_kids_name = Utils.findRequiredViewAsType(source, R.id.tv_kids_name, "field 'tv_kids_name'", TextView.class);
		target.tv_kids_session = Utils.findRequiredViewAsType(source, R.id.tv_kids_session, "field 'tv_kids_session'", TextView.class);
		target.tv_kids_tag = Utils.findRequiredViewAsType(source, R.id.tv_kids_tag, "field 'tv_kids_tag'", TextView.class);
		target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
	}

	@Override
	public void unbind() {
		KidSelectorAdapter.ItemViewHolder target = this.target;
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is nulled first, which is what makes a repeated unbind fail the null check.
		this.target = null;
		target.check_select = null;
		target.tv_kids_name = null;
		target.tv_kids_session = null;
		target.tv_kids_tag = null;
		target.img_profile = null;
	}
}

/*
 * Connects ProfileActivity's annotated view fields and click handlers to the views of its layout,
 * and later disconnects them. The constructor looks up each view by id under the source view,
 * which defaults to the activity window's decor view, and casts it to the field's type. A missing
 * id or a wrong view type raises an error that names the field or method. The two
 * emergency-contact icons get debounced click listeners forwarding to onClickCall_1 and
 * onClickCall_2. unbind clears the fields and listeners and may run only once per binding.
 */
package com.dormetro.notebook.ui.parents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private ProfileActivity target;

  /**
   * The icon views are kept only so unbind can remove their listeners later.
   */
  private View imgEmergencyContact1View;

  private View imgEmergencyContact2View;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the whole window as the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // The string argument is the description used in the error raised when the view is missing or
    // has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
    target.tv_profile_name = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tv_profile_name'", TextView.class);
    target.tv_child_care_name = Utils.findRequiredViewAsType(source, R.id.tv_child_care_name, "field 'tv_child_care_name'", TextView.class);
    target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
    target.tv_session = Utils.findRequiredViewAsType(source, R.id.tv_session, "field 'tv_session'", TextView.class);
    target.tv_date_of_birth = Utils.findRequiredViewAsType(source, R.id.tv_date_of_birth, "field 'tv_date_of_birth'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_known_allergens = Utils.findRequiredViewAsType(source, R.id.tv_known_allergens, "field 'tv_known_allergens'", TextView.class);
    target.tv_medical = Utils.findRequiredViewAsType(source, R.id.tv_medical, "field 'tv_medical'", TextView.class);
    target.tv_special = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tv_special'", TextView.class);
    target.tv_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tv_name_1'", TextView.class);
    target.tv_contact_number_1 = Utils.findRequiredViewAsType(source, R.id.tv_contact_number_1, "field 'tv_contact_number_1'", TextView.class);
    target.tv_email_1 = Utils.findRequiredViewAsType(source, R.id.tv_email_1, "field 'tv_email_1'", TextView.class);
    target.tv_address_1 = Utils.findRequiredViewAsType(source, R.id.tv_address_1, "field 'tv_address_1'", TextView.class);
    target.tv_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tv_name_2'", TextView.class);
    target.tv_contact_number_2 = Utils.findRequiredViewAsType(source, R.id.tv_contact_number_2, "field 'tv_contact_number_2'", TextView.class);
    target.tv_email_2 = Utils.findRequiredViewAsType(source, R.id.tv_email_2, "field 'tv_email_2'", TextView.class);
    target.tv_address_2 = Utils.findRequiredViewAsType(source, R.id.tv_address_2, "field 'tv_address_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_emergency_contact_1, "method 'onClickCall_1'");
    imgEmergencyContact1View = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on a later
    // main-thread pass, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCall_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_emergency_contact_2, "method 'onClickCall_2'");
    imgEmergencyContact2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCall_2();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call is caught by the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the views can be freed
    // with the layout even while the activity object lives on.
    target.toolbar = null;
    target.img_profile = null;
    target.tv_profile_name = null;
    target.tv_child_care_name = null;
    target.tv_room = null;
    target.tv_session = null;
    target.tv_date_of_birth = null;
    target.tv_sex = null;
    target.tv_known_allergens = null;
    target.tv_medical = null;
    target.tv_special = null;
    target.tv_name_1 = null;
    target.tv_contact_number_1 = null;
    target.tv_email_1 = null;
    target.tv_address_1 = null;
    target.tv_name_2 = null;
    target.tv_contact_number_2 = null;
    target.tv_email_2 = null;
    target.tv_address_2 = null;

    // Listeners are removed because each one holds a reference to the activity through target.
    imgEmergencyContact1View.setOnClickListener(null);
    imgEmergencyContact1View = null;
    imgEmergencyContact2View.setOnClickListener(null);
    imgEmergencyContact2View = null;
  }
}

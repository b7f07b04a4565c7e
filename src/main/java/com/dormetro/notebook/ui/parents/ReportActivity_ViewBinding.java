/*
 * Wires ReportActivity to its layout. Section containers, headings, values and the nap message are
 * looked up and assigned to the activity's fields. The six edit links and the two day arrows also
 * get click listeners that call the activity's matching click methods. Those eight views are kept
 * in private fields of this binding as well, because unbind must remove their listeners after the
 * activity's own fields are cleared. Construct it once after the layout is set and call unbind
 * once; a second call throws.
 */
package com.dormetro.notebook.ui.parents;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetro.notebook.R;

/**
 * Binds the report sections, headings, edit links and day arrows of ReportActivity, and routes
 * taps on the edit links and arrows to its click methods.
 */
public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;
  /**
   * Held only so unbind can detach the listener; the activity's tv_edit_nap_time field points to
   * the same view but is nulled first.
   */
  private View tvEditNapTimeView;
  private View tvEditMealTimeView;
  private View tvEditMoodView;
  private View tvEditBathroomView;
  private View tvEditReminderView;
  private View tvEditActivityView;
  /**
   * The img_left and img_right views, kept for the same reason as the edit-link views above.
   */
  private View imgLeftView;
  private View imgRightView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The decor view covers the whole window, so ids in the toolbar and in the content are both
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View and then cast, so the same
    // object is stored in the activity field, stored here and given a listener.
    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // absent or the view is not of the given class, so a renamed or retyped layout view fails at
    // bind time rather than later.
    target.ll_meal = Utils.findRequiredViewAsType(source, R.id.ll_meal, "field 'll_meal'", LinearLayout.class);
    target.ll_nap_time = Utils.findRequiredViewAsType(source, R.id.ll_nap_time, "field 'll_nap_time'", LinearLayout.class);
    target.ll_mood = Utils.findRequiredViewAsType(source, R.id.ll_mood, "field 'll_mood'", LinearLayout.class);
    target.ll_bathroom = Utils.findRequiredViewAsType(source, R.id.ll_bathroom, "field 'll_bathroom'", LinearLayout.class);
    target.ll_reminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder, "field 'll_reminder'", LinearLayout.class);
    target.ll_activity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'll_activity'", LinearLayout.class);
    target.rl_meal = Utils.findRequiredViewAsType(source, R.id.rl_meal, "field 'rl_meal'", RelativeLayout.class);
    target.rl_nap = Utils.findRequiredViewAsType(source, R.id.rl_nap, "field 'rl_nap'", RelativeLayout.class);
    target.rl_mood = Utils.findRequiredViewAsType(source, R.id.rl_mood, "field 'rl_mood'", RelativeLayout.class);
    target.rl_bathroom = Utils.findRequiredViewAsType(source, R.id.rl_bathroom, "field 'rl_bathroom'", RelativeLayout.class);
    target.rl_reminder = Utils.findRequiredViewAsType(source, R.id.rl_reminder, "field 'rl_reminder'", RelativeLayout.class);
    target.rl_activity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'rl_activity'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_nap_time = Utils.findRequiredViewAsType(source, R.id.tv_nap_time, "field 'tv_nap_time'", TextView.class);
    target.tv_meal_time = Utils.findRequiredViewAsType(source, R.id.tv_meal_time, "field 'tv_meal_time'", TextView.class);
    target.tv_mood = Utils.findRequiredViewAsType(source, R.id.tv_mood, "field 'tv_mood'", TextView.class);
    target.tv_bathroom = Utils.findRequiredViewAsType(source, R.id.tv_bathroom, "field 'tv_bathroom'", TextView.class);
    target.tv_reminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tv_reminder'", TextView.class);
    target.tv_activity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tv_activity'", TextView.class);
    // The description mentions the method too, so a missing view reports that both the field and
    // the onClickNap handler depend on it.
    view = Utils.findRequiredView(source, R.id.tv_edit_nap_time, "field 'tv_edit_nap_time' and method 'onClickNap'");
    // castView throws if the found view is not a TextView.
    target.tv_edit_nap_time = Utils.castView(view, R.id.tv_edit_nap_time, "field 'tv_edit_nap_time'", TextView.class);
    tvEditNapTimeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current click has finished
    // and the main thread has run once more, so a rapid double tap calls onClickNap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNap(p0);
      }
    });
    // The meal, mood, bathroom, reminder and activity edit links repeat the nap pattern, each with
    // its own handler.
    view = Utils.findRequiredView(source, R.id.tv_edit_meal_time, "field 'tv_edit_meal_time' and method 'onClickMeal'");
    target.tv_edit_meal_time = Utils.castView(view, R.id.tv_edit_meal_time, "field 'tv_edit_meal_time'", TextView.class);
    tvEditMealTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMeal(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_mood, "field 'tv_edit_mood' and method 'onClickMood'");
    target.tv_edit_mood = Utils.castView(view, R.id.tv_edit_mood, "field 'tv_edit_mood'", TextView.class);
    tvEditMoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMood(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_bathroom, "field 'tv_edit_bathroom' and method 'onClickBathroom'");
    target.tv_edit_bathroom = Utils.castView(view, R.id.tv_edit_bathroom, "field 'tv_edit_bathroom'", TextView.class);
    tvEditBathroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBathroom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_reminder, "field 'tv_edit_reminder' and method 'onClickReminder'");
    target.tv_edit_reminder = Utils.castView(view, R.id.tv_edit_reminder, "field 'tv_edit_reminder'", TextView.class);
    tvEditReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReminder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_activity, "field 'tv_edit_activity' and method 'onClickActivity'");
    target.tv_edit_activity = Utils.castView(view, R.id.tv_edit_activity, "field 'tv_edit_activity'", TextView.class);
    tvEditActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity(p0);
      }
    });
    // The nap message is display-only and gets no listener, unlike the edit links around it.
    target.tv_nap_message = Utils.findRequiredViewAsType(source, R.id.tv_nap_message, "field 'tv_nap_message'", TextView.class);
    // The left and right arrows follow the same find, cast, keep and listen steps, calling
    // onClickLeft and onClickRight.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'img_left' and method 'onClickLeft'");
    target.img_left = Utils.castView(view, R.id.img_left, "field 'img_left'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClickRight'");
    target.img_right = Utils.castView(view, R.id.img_right, "field 'img_right'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later unbind call hit the
    // check and throw.
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the activity from holding views of a layout it no longer
    // uses.
    target.ll_meal = null;
    target.ll_nap_time = null;
    target.ll_mood = null;
    target.ll_bathroom = null;
    target.ll_reminder = null;
    target.ll_activity = null;
    target.rl_meal = null;
    target.rl_nap = null;
    target.rl_mood = null;
    target.rl_bathroom = null;
    target.rl_reminder = null;
    target.rl_activity = null;
    target.toolbar = null;
    target.logo = null;
    target.tv_date = null;
    target.tv_nap_time = null;
    target.tv_meal_time = null;
    target.tv_mood = null;
    target.tv_bathroom = null;
    target.tv_reminder = null;
    target.tv_activity = null;
    target.tv_edit_nap_time = null;
    target.tv_edit_meal_time = null;
    target.tv_edit_mood = null;
    target.tv_edit_bathroom = null;
    target.tv_edit_reminder = null;
    target.tv_edit_activity = null;
    target.tv_nap_message = null;
    target.img_left = null;
    target.img_right = null;

    // Listeners are removed here because each one captures the activity; a view that outlives this
    // binding would otherwise keep the activity reachable and could still call its handlers.
    tvEditNapTimeView.setOnClickListener(null);
    tvEditNapTimeView = null;
    tvEditMealTimeView.setOnClickListener(null);
    tvEditMealTimeView = null;
    tvEditMoodView.setOnClickListener(null);
    tvEditMoodView = null;
    tvEditBathroomView.setOnClickListener(null);
    tvEditBathroomView = null;
    tvEditReminderView.setOnClickListener(null);
    tvEditReminderView = null;
    tvEditActivityView.setOnClickListener(null);
    tvEditActivityView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}

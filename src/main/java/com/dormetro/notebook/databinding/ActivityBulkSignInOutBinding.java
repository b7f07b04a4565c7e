/*
 * Data-binding base class for the bulk sign-in/out layout. It exposes each view with an id as a
 * final field and holds the BulkSignInOutActivity variable that the layout binds to. The static
 * inflate and bind methods create or attach the binding for R.layout.activity_bulk_sign_in_out.
 * The concrete subclass supplies setActivity and the binding logic. The view fields are fixed at
 * construction, and only the activity variable changes later.
 */
package com.dormetro.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormetro.notebook.R;
import com.dormetro.notebook.ui.staff.bulksigninout.ui.BulkSignInOutActivity;
import com.dormetro.notebook.views.TypefaceTextView;

public abstract class ActivityBulkSignInOutBinding extends ViewDataBinding {
  @NonNull
  public final View bgCheckIn;

  @NonNull
  public final View bgCheckOut;

  @NonNull
  public final View bgSwitchSession;

  /**
   * The bound layout variable, which may be null. The subclass routes click events to it and
   * passes it on to the header binding.
   */
  @Bindable
  protected BulkSignInOutActivity mActivity;

  /**
   * Binding of the included header layout, so the header's own variables are set through it.
   */
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final AppCompatImageView ivCheckIn;

  @NonNull
  public final AppCompatImageView ivCheckOut;

  @NonNull
  public final AppCompatImageView ivSwitchSession;

  @NonNull
  public final Space spaceCheckedIn;

  @NonNull
  public final Space spaceCheckedOut;

  @NonNull
  public final Space spaceSwitchSession;

  @NonNull
  public final TypefaceTextView tvCheckIn;

  @NonNull
  public final TypefaceTextView tvCheckOut;

  @NonNull
  public final TypefaceTextView tvDate;

  @NonNull
  public final TypefaceTextView tvSwitchSession;

  /**
   * Receives views already located in the inflated layout. _localFieldCount is the number of
   * observed child objects the base class tracks; the subclass passes 1, for the header.
   */
  protected ActivityBulkSignInOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgCheckIn, View bgCheckOut, View bgSwitchSession, LayoutHeaderBinding header,
      AppCompatImageView ivCheckIn, AppCompatImageView ivCheckOut,
      AppCompatImageView ivSwitchSession, Space spaceCheckedIn, Space spaceCheckedOut,
      Space spaceSwitchSession, TypefaceTextView tvCheckIn, TypefaceTextView tvCheckOut,
      TypefaceTextView tvDate, TypefaceTextView tvSwitchSession) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgCheckIn = bgCheckIn;
    this.bgCheckOut = bgCheckOut;
    this.bgSwitchSession = bgSwitchSession;
    this.header = header;
    this.ivCheckIn = ivCheckIn;
    this.ivCheckOut = ivCheckOut;
    this.ivSwitchSession = ivSwitchSession;
    this.spaceCheckedIn = spaceCheckedIn;
    this.spaceCheckedOut = spaceCheckedOut;
    this.spaceSwitchSession = spaceSwitchSession;
    this.tvCheckIn = tvCheckIn;
    this.tvCheckOut = tvCheckOut;
    this.tvDate = tvDate;
    this.tvSwitchSession = tvSwitchSession;
  }

  /**
   * Implementations store the activity, mark the binding dirty and request a rebind.
   */
  public abstract void setActivity(@Nullable BulkSignInOutActivity activity);

  @Nullable
  public BulkSignInOutActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static ActivityBulkSignInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBulkSignInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and builds the binding for it, using the given component.
    return ViewDataBinding.<ActivityBulkSignInOutBinding>inflateInternal(inflater, R.layout.activity_bulk_sign_in_out, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBulkSignInOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the resulting root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBulkSignInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBulkSignInOutBinding>inflateInternal(inflater, R.layout.activity_bulk_sign_in_out, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout.
   */
  public static ActivityBulkSignInOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBulkSignInOutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBulkSignInOutBinding)bind(component, view, R.layout.activity_bulk_sign_in_out);
  }
}

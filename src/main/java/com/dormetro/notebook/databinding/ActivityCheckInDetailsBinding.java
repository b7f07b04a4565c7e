/*
 * Data-binding base class for the check-in details layout. Its fields expose views such as
 * etSearch, recyclerview, tvNoData, tvSubmit and the SignaturePad viewDigitalSignature with its
 * group, alongside the included header. It holds the CheckInDetailsActivity variable that the
 * layout binds to, which a concrete subclass sets through setActivity. The static inflate and bind
 * methods create or attach the binding for R.layout.activity_check_in_details. The overloads that
 * take no component use the default binding component.
 */
package com.dormetro.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.textfield.TextInputEditText;
import com.dormetro.notebook.R;
import com.dormetro.notebook.ui.staff.bulksigninout.checkin.details.CheckInDetailsActivity;
import com.dormetro.notebook.views.TypefaceTextView;

public abstract class ActivityCheckInDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etSearch;

  /**
   * A ConstraintLayout Group, so one visibility change applies to every view it references.
   */
  @NonNull
  public final Group groupSignature;

  /**
   * Binding of the included header layout, through which the header's own variables are set.
   */
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ConstraintLayout mainParent;

  /**
   * May be null; the subclass assigns it in setActivity.
   */
  @Bindable
  protected CheckInDetailsActivity mActivity;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TypefaceTextView tvClear;

  @NonNull
  public final TypefaceTextView tvDigitalSignature;

  @NonNull
  public final TypefaceTextView tvNoData;

  @NonNull
  public final TypefaceTextView tvSelectAll;

  @NonNull
  public final TypefaceTextView tvSubmit;

  /**
   * Signature drawing view from the gcacace signature-pad library.
   */
  @NonNull
  public final SignaturePad viewDigitalSignature;

  /**
   * Takes views already found in the inflated layout. The order of the parameters must match what
   * the subclass passes from its binding slots.
   */
  protected ActivityCheckInDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText etSearch, Group groupSignature,
      LayoutHeaderBinding header, AppCompatImageView ivSearch, ConstraintLayout mainParent,
      RecyclerView recyclerview, TypefaceTextView tvClear, TypefaceTextView tvDigitalSignature,
      TypefaceTextView tvNoData, TypefaceTextView tvSelectAll, TypefaceTextView tvSubmit,
      SignaturePad viewDigitalSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.groupSignature = groupSignature;
    this.header = header;
    this.ivSearch = ivSearch;
    this.mainParent = mainParent;
    this.recyclerview = recyclerview;
    this.tvClear = tvClear;
    this.tvDigitalSignature = tvDigitalSignature;
    this.tvNoData = tvNoData;
    this.tvSelectAll = tvSelectAll;
    this.tvSubmit = tvSubmit;
    this.viewDigitalSignature = viewDigitalSignature;
  }

  /**
   * Implemented by the concrete subclass, which stores the activity and schedules a rebind.
   */
  public abstract void setActivity(@Nullable CheckInDetailsActivity activity);

  @Nullable
  public CheckInDetailsActivity getActivity() {
    return mActivity;
  }

  /**
   * attachToRoot decides whether the new view is added to root.
   */
  @NonNull
  public static ActivityCheckInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Overload that lets a caller pass a specific binding component instead of the default one.
    return ViewDataBinding.<ActivityCheckInDetailsBinding>inflateInternal(inflater, R.layout.activity_check_in_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckInDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent's layout parameters are applied to the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckInDetailsBinding>inflateInternal(inflater, R.layout.activity_check_in_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityCheckInDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckInDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds using this layout's id, and the result is cast to this type.
    return (ActivityCheckInDetailsBinding)bind(component, view, R.layout.activity_check_in_details);
  }
}

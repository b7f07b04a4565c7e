/*
 * Holds the views of the activity_switch_session_details layout and the activity it binds to, and
 * offers static factories that create the binding. A subclass constructor receives the views
 * already found and stores them in final fields. setActivity is left abstract so the
 * implementation can also flag and schedule a rebind. The inflate and bind overloads without a
 * component use DataBindingUtil's default component and call the overloads that take one.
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
import com.dormetro.notebook.ui.staff.bulksigninout.checkin.details.SwitchSessionDetailsActivity;
import com.dormetro.notebook.views.TypefaceTextView;

public abstract class ActivitySwitchSessionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etSearch;

  /**
   * This is a ConstraintLayout Group, so changing its visibility changes every view it references
   * in the layout together.
   */
  @NonNull
  public final Group groupSignature;

  /**
   * A child binding rather than a view; the implementation links it and forwards invalidation and
   * lifecycle calls to it.
   */
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ConstraintLayout mainParent;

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
   * A SignaturePad from the gcacace library, a view that records what the user draws.
   */
  @NonNull
  public final SignaturePad viewDigitalSignature;

  @Bindable
  protected SwitchSessionDetailsActivity mActivity;

  /**
   * _localFieldCount is the number of observed child objects; the implementation passes 1 for the
   * header.
   */
  protected ActivitySwitchSessionDetailsBinding(Object _bindingComponent, View _root,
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
   * Implementations store the activity and schedule a rebind; writing mActivity directly would not
   * update the views.
   */
  public abstract void setActivity(@Nullable SwitchSessionDetailsActivity activity);

  @Nullable
  public SwitchSessionDetailsActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivitySwitchSessionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_switch_session_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySwitchSessionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id and returns the binding made for it, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivitySwitchSessionDetailsBinding>inflateInternal(inflater, R.layout.activity_switch_session_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySwitchSessionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_switch_session_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySwitchSessionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, parent layout params are not applied, and the caller must
    // add the root view itself.
    return ViewDataBinding.<ActivitySwitchSessionDetailsBinding>inflateInternal(inflater, R.layout.activity_switch_session_details, null, false, component);
  }

  public static ActivitySwitchSessionDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySwitchSessionDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated from this layout instead of inflating a new one.
    return (ActivitySwitchSessionDetailsBinding)bind(component, view, R.layout.activity_switch_session_details);
  }
}

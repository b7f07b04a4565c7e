/*
 * Holds the views of the activity_pin layout as final fields that the constructor sets once, for
 * an activity to read and update. The static inflate and bind factories resolve
 * R.layout.activity_pin through ViewDataBinding and cast the result to this type, supplying
 * DataBindingUtil.getDefaultComponent() when no component is passed. setActivity is abstract and
 * left to the implementing subclass, while getActivity reads the protected field directly.
 */
package com.dormetro.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormetro.notebook.R;
import com.dormetro.notebook.ui.staff.password.PinActivity;
import com.dormetro.notebook.views.TypefaceTextView;

/**
 * Typed view references for the activity_pin layout: the header, the logo, four PIN dots, the
 * keypad (tv0 to tv9, ivDelete, tvOk) and the prompt, plus the bindable activity that receives
 * the key clicks.
 */
public abstract class ActivityPinBinding extends ViewDataBinding {
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final AppCompatImageView ivDelete;

  /**
   * ivDot1 to ivDot4 are separate fields rather than an array, so any code that changes them by
   * position must map 1 to 4 onto these names itself.
   */
  @NonNull
  public final AppCompatImageView ivDot1;

  @NonNull
  public final AppCompatImageView ivDot2;

  @NonNull
  public final AppCompatImageView ivDot3;

  @NonNull
  public final AppCompatImageView ivDot4;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TypefaceTextView tv0;

  @NonNull
  public final TypefaceTextView tv1;

  @NonNull
  public final TypefaceTextView tv2;

  @NonNull
  public final TypefaceTextView tv3;

  @NonNull
  public final TypefaceTextView tv4;

  @NonNull
  public final TypefaceTextView tv5;

  @NonNull
  public final TypefaceTextView tv6;

  @NonNull
  public final TypefaceTextView tv7;

  @NonNull
  public final TypefaceTextView tv8;

  @NonNull
  public final TypefaceTextView tv9;

  @NonNull
  public final TypefaceTextView tvEnterPin;

  @NonNull
  public final TypefaceTextView tvOk;

  @Bindable
  protected PinActivity mActivity;

  protected ActivityPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderBinding header, AppCompatImageView ivDelete, AppCompatImageView ivDot1,
      AppCompatImageView ivDot2, AppCompatImageView ivDot3, AppCompatImageView ivDot4,
      AppCompatImageView ivLogo, TypefaceTextView tv0, TypefaceTextView tv1, TypefaceTextView tv2,
      TypefaceTextView tv3, TypefaceTextView tv4, TypefaceTextView tv5, TypefaceTextView tv6,
      TypefaceTextView tv7, TypefaceTextView tv8, TypefaceTextView tv9,
      TypefaceTextView tvEnterPin, TypefaceTextView tvOk) {
    // The subclass passes nineteen views in this parameter order; swapping two of the same type,
    // such as tv3 and tv4, still compiles but ties each field to the other view.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ivDelete = ivDelete;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.ivDot4 = ivDot4;
    this.ivLogo = ivLogo;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvEnterPin = tvEnterPin;
    this.tvOk = tvOk;
  }

  public abstract void setActivity(@Nullable PinActivity activity);

  @Nullable
  public PinActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot only adds the inflated view to root when root is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPinBinding>inflateInternal(inflater, R.layout.activity_pin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must put getRoot() into a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityPinBinding>inflateInternal(inflater, R.layout.activity_pin, null, false, component);
  }

  public static ActivityPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_pin layout, since bind looks it up by that layout
    // id.
    return (ActivityPinBinding)bind(component, view, R.layout.activity_pin);
  }
}

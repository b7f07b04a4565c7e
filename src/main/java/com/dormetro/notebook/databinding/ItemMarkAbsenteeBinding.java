/*
 * Declares the typed handle for the item_mark_absentee layout: six view references, the bindable
 * AbsenteeStudentData item, and static factories that inflate the layout or attach to a view. A
 * subclass supplies setData and the logic that copies the item into the views. The factories
 * return that subclass through the data binding library's layout lookup.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.dormetro.notebook.R;
import com.dormetro.notebook.views.TypefaceTextView;
import com.dormetro.notebook.web.response.AbsenteeStudentData;

public abstract class ItemMarkAbsenteeBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivProfile;

  @NonNull
  public final TypefaceTextView tvRoomTitle;

  @NonNull
  public final TypefaceTextView tvSession;

  @NonNull
  public final AppCompatImageView tvStatus;

  @NonNull
  public final TypefaceTextView tvTags;

  @NonNull
  public final TypefaceTextView tvTitle;

  @Bindable
  protected AbsenteeStudentData mData;

  /**
   * The view arguments are stored as given and must be the matching views of the inflated layout.
   * _localFieldCount is passed on to the base class for observable-field tracking.
   */
  protected ItemMarkAbsenteeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivProfile, TypefaceTextView tvRoomTitle, TypefaceTextView tvSession,
      AppCompatImageView tvStatus, TypefaceTextView tvTags, TypefaceTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.tvRoomTitle = tvRoomTitle;
    this.tvSession = tvSession;
    this.tvStatus = tvStatus;
    this.tvTags = tvTags;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the item and schedule a rebind rather than updating the views at once.
   */
  public abstract void setData(@Nullable AbsenteeStudentData data);

  @Nullable
  public AbsenteeStudentData getData() {
    return mData;
  }

  @NonNull
  public static ItemMarkAbsenteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. With attachToRoot true the row is added to
    // root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMarkAbsenteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMarkAbsenteeBinding>inflateInternal(inflater, R.layout.item_mark_absentee, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMarkAbsenteeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMarkAbsenteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters declared on the layout's root view are not applied
    // and the view is left unattached.
    return ViewDataBinding.<ItemMarkAbsenteeBinding>inflateInternal(inflater, R.layout.item_mark_absentee, null, false, component);
  }

  @NonNull
  public static ItemMarkAbsenteeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMarkAbsenteeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_mark_absentee layout; the result is cast to
    // this type.
    return (ItemMarkAbsenteeBinding)bind(component, view, R.layout.item_mark_absentee);
  }
}

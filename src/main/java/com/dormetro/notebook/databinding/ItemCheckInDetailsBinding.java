/*
 * Holds the views of the item_check_in_details layout and the CheckInOutData item they show, and
 * offers static factories that inflate or wrap that layout. A subclass constructor receives the
 * views already found and stores them, while setData is left abstract for the implementation to
 * store the item and schedule a rebind. The overloads without a component use DataBindingUtil's
 * default component.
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
import com.dormetro.notebook.web.response.CheckInOutData;

public abstract class ItemCheckInDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivProfile;

  @NonNull
  public final TypefaceTextView tvRoomTitle;

  @NonNull
  public final TypefaceTextView tvSession;

  /**
   * Typed as an image view, so the status is shown as an image rather than as text.
   */
  @NonNull
  public final AppCompatImageView tvStatus;

  @NonNull
  public final TypefaceTextView tvTags;

  @NonNull
  public final TypefaceTextView tvTitle;

  @Bindable
  protected CheckInOutData mData;

  /**
   * _localFieldCount is the number of observed child objects, passed to ViewDataBinding.
   */
  protected ItemCheckInDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Implementations must schedule a rebind, or the row keeps showing the previous item's values.
   */
  public abstract void setData(@Nullable CheckInOutData data);

  @Nullable
  public CheckInOutData getData() {
    return mData;
  }

  @NonNull
  public static ItemCheckInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_check_in_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemCheckInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<ItemCheckInDetailsBinding>inflateInternal(inflater, R.layout.item_check_in_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCheckInDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_check_in_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemCheckInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root view, for example as a list
    // row.
    return ViewDataBinding.<ItemCheckInDetailsBinding>inflateInternal(inflater, R.layout.item_check_in_details, null, false, component);
  }

  public static ItemCheckInDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemCheckInDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated from this layout instead of inflating a new one.
    return (ItemCheckInDetailsBinding)bind(component, view, R.layout.item_check_in_details);
  }
}

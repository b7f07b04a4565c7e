/*
 * Declares the typed view fields and the single data variable for the item_switch_session layout,
 * plus static factories that either inflate that layout or bind an already inflated view. The
 * concrete subclass supplies setData and the binding logic; callers reach it only through these
 * factories, typed as this class.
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
import com.dormetro.notebook.web.response.SwitchSessionData;

public abstract class ItemSwitchSessionBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivProfile;

  @NonNull
  public final TypefaceTextView tvCurrentSession;

  @NonNull
  public final TypefaceTextView tvNextSession;

  @NonNull
  public final TypefaceTextView tvRoomTitle;

  @NonNull
  public final AppCompatImageView tvStatus;

  @NonNull
  public final TypefaceTextView tvTags;

  @NonNull
  public final TypefaceTextView tvTitle;

  @Bindable
  protected SwitchSessionData mData;

  /**
   * Each view arrives already located and cast by the subclass; _localFieldCount is the number of
   * observable fields the binding watches.
   */
  protected ItemSwitchSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivProfile, TypefaceTextView tvCurrentSession,
      TypefaceTextView tvNextSession, TypefaceTextView tvRoomTitle, AppCompatImageView tvStatus,
      TypefaceTextView tvTags, TypefaceTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.tvCurrentSession = tvCurrentSession;
    this.tvNextSession = tvNextSession;
    this.tvRoomTitle = tvRoomTitle;
    this.tvStatus = tvStatus;
    this.tvTags = tvTags;
    this.tvTitle = tvTitle;
  }

  public abstract void setData(@Nullable SwitchSessionData data);

  @Nullable
  public SwitchSessionData getData() {
    return mData;
  }

  @NonNull
  public static ItemSwitchSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the four-argument overload inflates
    // item_switch_session, attaching to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSwitchSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSwitchSessionBinding>inflateInternal(inflater, R.layout.item_switch_session, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSwitchSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated view is not attached and its layout params are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSwitchSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSwitchSessionBinding>inflateInternal(inflater, R.layout.item_switch_session, null, false, component);
  }

  public static ItemSwitchSessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSwitchSessionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_switch_session, the layout id passed to
    // bind.
    return (ItemSwitchSessionBinding)bind(component, view, R.layout.item_switch_session);
  }
}

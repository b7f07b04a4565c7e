/*
 * Declares the typed handle for the item_session_list layout: a count text view, a room text view
 * and the bindable SessionData item. Static factories inflate the layout or attach to an already
 * inflated view. A subclass supplies setData and copies the item into both views when it rebinds.
 */
package com.dormetro.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormetro.notebook.R;
import com.dormetro.notebook.views.TypefaceTextView;
import com.dormetro.notebook.web.response.SessionData;

public abstract class ItemSessionListBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView tvCount;

  @NonNull
  public final TypefaceTextView tvRoom;

  @Bindable
  protected SessionData mData;

  /**
   * The views are stored as passed and must be the matching views of the inflated layout. Nothing
   * is bound until a subclass rebinds.
   */
  protected ItemSessionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView tvCount, TypefaceTextView tvRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCount = tvCount;
    this.tvRoom = tvRoom;
  }

  public abstract void setData(@Nullable SessionData data);

  @Nullable
  public SessionData getData() {
    return mData;
  }

  @NonNull
  public static ItemSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the row is added to root or root only lends layout parameters.
    // The default binding component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSessionListBinding>inflateInternal(inflater, R.layout.item_session_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSessionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout parameters are not applied and the view stays
    // unattached.
    return ViewDataBinding.<ItemSessionListBinding>inflateInternal(inflater, R.layout.item_session_list, null, false, component);
  }

  @NonNull
  public static ItemSessionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSessionListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_session_list layout; the result is cast to this type.
    return (ItemSessionListBinding)bind(component, view, R.layout.item_session_list);
  }
}

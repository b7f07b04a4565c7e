/*
 * Declares the typed handle for the item_room_list layout: one room text view, the bindable
 * RoomData item, and static factories that inflate the layout or attach to an existing view.
 * setData is left to a subclass, which copies the item into the view on a later rebind.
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
import com.dormetro.notebook.web.response.RoomData;

public abstract class ItemRoomListBinding extends ViewDataBinding {
  @NonNull
  public final TypefaceTextView tvRoom;

  @Bindable
  protected RoomData mData;

  protected ItemRoomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypefaceTextView tvRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as passed; this must be the room text view of the inflated layout.
    this.tvRoom = tvRoom;
  }

  public abstract void setData(@Nullable RoomData data);

  @Nullable
  public RoomData getData() {
    return mData;
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root is used only for layout
    // parameters. The default binding component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRoomListBinding>inflateInternal(inflater, R.layout.item_room_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout parameters are dropped and nothing is attached.
    return ViewDataBinding.<ItemRoomListBinding>inflateInternal(inflater, R.layout.item_room_list, null, false, component);
  }

  @NonNull
  public static ItemRoomListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRoomListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_room_list layout; the result is cast to this
    // type.
    return (ItemRoomListBinding)bind(component, view, R.layout.item_room_list);
  }
}

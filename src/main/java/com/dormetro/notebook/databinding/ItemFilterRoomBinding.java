/*
 * Declares the binding for the item_filter_room layout. It holds one RoomData record and two
 * views, a status image and a title text, and offers static factories that inflate the layout or
 * wrap an existing view. The subclass implements setData and writes the views. Callers get
 * instances through inflate or bind, which return the binding created for
 * R.layout.item_filter_room.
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
import com.dormetro.notebook.web.response.RoomData;

public abstract class ItemFilterRoomBinding extends ViewDataBinding {
    // variables
    @Bindable protected RoomData mData;

    //getters
    public RoomData getData() {
        return mData;
    }

    // setters
    public abstract void setData(@Nullable RoomData Data);

    // methods
    protected ItemFilterRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView tvStatus, com.dormetro.notebook.views.TypefaceTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }
    /**
     * Uses the default binding component. With attachToRoot true, the new row is added to root.
     */
    public static ItemFilterRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFilterRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemFilterRoomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_filter_room, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the row is not attached anywhere and takes no layout parameters
     * from a parent.
     */
    public static ItemFilterRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFilterRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemFilterRoomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_filter_room, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from item_filter_room, using the default component.
     */
    public static ItemFilterRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFilterRoomBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemFilterRoomBinding)bind(bindingComponent, view, R.layout.item_filter_room);
    }
    /**
     * Both view fields are public and final: they are set once in the constructor and read
     * directly by callers.
     */
    public final androidx.appcompat.widget.AppCompatImageView tvStatus;
    public final com.dormetro.notebook.views.TypefaceTextView tvTitle;
}

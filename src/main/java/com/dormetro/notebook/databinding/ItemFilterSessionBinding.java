/*
 * Declares the binding for the item_filter_session layout. It carries one FilterSessionData record
 * plus a status image view and a title text view. Static factories inflate the layout, with or
 * without a parent, or wrap a view that is already inflated. A subclass supplies setData and does
 * the actual view writes, so callers should reach the views only through this type's fields.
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
import com.dormetro.notebook.web.response.FilterSessionData;

public abstract class ItemFilterSessionBinding extends ViewDataBinding {
    // variables
    @Bindable protected FilterSessionData mData;

    //getters
    public FilterSessionData getData() {
        return mData;
    }

    // setters
    public abstract void setData(@Nullable FilterSessionData Data);

    // methods
    protected ItemFilterSessionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView tvStatus, com.dormetro.notebook.views.TypefaceTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }
    /**
     * This overload passes the default binding component. The deprecated one below takes the
     * component explicitly.
     */
    public static ItemFilterSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFilterSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemFilterSessionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_filter_session, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * container itself.
     */
    public static ItemFilterSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFilterSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemFilterSessionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_filter_session, null, false, bindingComponent);
    }
    /**
     * Binds an existing view inflated from item_filter_session, using the default binding
     * component.
     */
    public static ItemFilterSessionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFilterSessionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemFilterSessionBinding)bind(bindingComponent, view, R.layout.item_filter_session);
    }
    /**
     * These are set once by the constructor. The subclass writes the status drawable and title
     * text into them.
     */
    public final androidx.appcompat.widget.AppCompatImageView tvStatus;
    public final com.dormetro.notebook.views.TypefaceTextView tvTitle;
}

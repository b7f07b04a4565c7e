/*
 * Declares the binding for the item_filter_tag layout, which holds one TagData record and two
 * views: a status image and a title text. The static inflate and bind methods produce or attach
 * the binding for R.layout.item_filter_tag. A subclass implements setData and fills the views from
 * the record.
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
import com.dormetro.notebook.web.response.TagData;

public abstract class ItemFilterTagBinding extends ViewDataBinding {
    // variables
    @Bindable protected TagData mData;

    //getters
    public TagData getData() {
        return mData;
    }

    // setters
    public abstract void setData(@Nullable TagData Data);

    // methods
    protected ItemFilterTagBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView tvStatus, com.dormetro.notebook.views.TypefaceTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }
    /**
     * Convenience overload that uses the default binding component. attachToRoot decides whether
     * the row joins root.
     */
    public static ItemFilterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFilterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemFilterTagBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_filter_tag, root, attachToRoot, bindingComponent);
    }
    /**
     * Parentless inflate: the result is not attached, and no parent layout parameters are applied.
     */
    public static ItemFilterTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFilterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemFilterTagBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_filter_tag, null, false, bindingComponent);
    }
    /**
     * Attaches a binding to a view that was already inflated from item_filter_tag.
     */
    public static ItemFilterTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemFilterTagBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemFilterTagBinding)bind(bindingComponent, view, R.layout.item_filter_tag);
    }
    /**
     * Final public views that are assigned once in the constructor and used by the subclass and by
     * callers.
     */
    public final androidx.appcompat.widget.AppCompatImageView tvStatus;
    public final com.dormetro.notebook.views.TypefaceTextView tvTitle;
}

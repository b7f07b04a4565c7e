/*
 * Holds the views of the shared layout_header layout as final fields that the constructor sets
 * once. ActivityFilterSessionBindingImpl embeds it as a nested binding and hands its own activity
 * to setActivity. The static inflate and bind factories resolve R.layout.layout_header and cast
 * the result to this type, using DataBindingUtil.getDefaultComponent() when no component is given.
 * setActivity is abstract and left to the implementing subclass.
 */
package com.dormetro.notebook.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormetro.notebook.R;
import com.dormetro.notebook.views.TypefaceTextView;

/**
 * Typed view references for the layout_header layout (back button, title, two end icons and a
 * separator), plus the bindable activity whose onBackPressed the back button calls.
 */
public abstract class LayoutHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatImageView ivEndFirst;

  @NonNull
  public final ConstraintLayout mainParent;

  @NonNull
  public final TypefaceTextView tvTitle;

  @NonNull
  public final View viewSeparator;

  /**
   * Typed as android.app.Activity, so any screen can bind its own activity, as the filter-session
   * binding does with a FilterSessionActivity; it stays null until setActivity runs.
   */
  @Bindable
  protected Activity mActivity;

  protected LayoutHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, AppCompatImageView ivEnd, AppCompatImageView ivEndFirst,
      ConstraintLayout mainParent, TypefaceTextView tvTitle, View viewSeparator) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks; the
    // views stored after it cannot be replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivEnd = ivEnd;
    this.ivEndFirst = ivEndFirst;
    this.mainParent = mainParent;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }

  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot only adds the inflated view to root when root is given.
    return ViewDataBinding.<LayoutHeaderBinding>inflateInternal(inflater, R.layout.layout_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHeaderBinding>inflateInternal(inflater, R.layout.layout_header, null, false, component);
  }

  public static LayoutHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_header layout, since bind looks it up by that layout
    // id.
    return (LayoutHeaderBinding)bind(component, view, R.layout.layout_header);
  }
}

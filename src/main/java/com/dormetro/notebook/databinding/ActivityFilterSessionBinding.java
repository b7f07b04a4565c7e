/*
 * Declares the abstract base binding for the filter-session screen, exposing typed fields for its
 * header, session list, apply button and empty-state text. A subclass casts the mapped views and
 * hands them to the protected constructor, which only stores them. The static inflate and bind
 * overloads create instances for R.layout.activity_filter_session. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the component overloads, so all of them reach
 * inflateInternal or bind. setActivity is abstract, and getActivity returns the protected
 * mActivity field.
 */
package com.dormetro.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.ui.staff.markabsentee.filter.sessions.FilterSessionActivity;
import com.dormetro.notebook.views.TypefaceTextView;

/**
 * Typed view references for the activity_filter_session layout: the header, the session list, the apply
 * button and the empty-state text, plus the bindable activity that receives the apply click.
 */
public abstract class ActivityFilterSessionBinding extends ViewDataBinding {
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final ConstraintLayout mainParent;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TypefaceTextView tvApply;

  @NonNull
  public final TypefaceTextView tvNoData;

  @Bindable
  protected FilterSessionActivity mActivity;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed local fields. The view
   * arguments are stored as given.
   */
  protected ActivityFilterSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutHeaderBinding header, ConstraintLayout mainParent, RecyclerView recyclerview,
      TypefaceTextView tvApply, TypefaceTextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.mainParent = mainParent;
    this.recyclerview = recyclerview;
    this.tvApply = tvApply;
    this.tvNoData = tvNoData;
  }

  /**
   * getActivity returns mActivity, so it reflects this call only if the implementation assigns
   * that field.
   */
  public abstract void setActivity(@Nullable FilterSessionActivity activity);

  @Nullable
  public FilterSessionActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityFilterSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates activity_filter_session, whatever root is; the type argument fixes the
    // returned binding type.
    return ViewDataBinding.<ActivityFilterSessionBinding>inflateInternal(inflater, R.layout.activity_filter_session, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFilterSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilterSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is not attached anywhere; the
    // caller adds it.
    return ViewDataBinding.<ActivityFilterSessionBinding>inflateInternal(inflater, R.layout.activity_filter_session, null, false, component);
  }

  public static ActivityFilterSessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilterSessionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an activity_filter_session layout, since the layout
    // id selects which binding is created.
    return (ActivityFilterSessionBinding)bind(component, view, R.layout.activity_filter_session);
  }
}

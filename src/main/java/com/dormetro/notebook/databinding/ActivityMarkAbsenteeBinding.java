/*
 * Declares the typed view handles for the activity_mark_absentee layout and a single bindable
 * variable, a MarkAbsenteeActivity, and leaves setActivity to a subclass. Each static inflate and
 * bind method ends in ViewDataBinding.inflateInternal or bind with that layout id, so each returns
 * a binding for this layout. The overloads without a component use DataBindingUtil's default
 * component. The public final view fields are set once in the constructor and then read directly
 * by callers.
 */
package com.dormetro.notebook.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.dormetro.notebook.R;
import com.dormetro.notebook.ui.staff.markabsentee.ui.MarkAbsenteeActivity;
import com.dormetro.notebook.views.TypefaceTextView;

public abstract class ActivityMarkAbsenteeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final TextInputEditText etSearch;

  /**
   * This field holds the nested binding for the included header layout rather than a view, and it
   * needs its own rebinds.
   */
  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final AppCompatImageView ivRooms;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSessions;

  @NonNull
  public final AppCompatImageView ivTags;

  @NonNull
  public final ConstraintLayout mainParent;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TypefaceTextView tvNoData;

  @NonNull
  public final TypefaceTextView tvRooms;

  @NonNull
  public final TypefaceTextView tvSelectAll;

  @NonNull
  public final TypefaceTextView tvSelectReason;

  @NonNull
  public final TypefaceTextView tvSessions;

  @NonNull
  public final TypefaceTextView tvTags;

  @NonNull
  public final View viewAreaRooms;

  @NonNull
  public final View viewAreaSessions;

  @NonNull
  public final View viewAreaTags;

  @NonNull
  public final View viewRooms;

  @NonNull
  public final View viewTags;

  /**
   * Stored here so getActivity can return it. Only the subclass's setActivity writes it and
   * schedules a rebind, so assigning the field directly would leave the views stale.
   */
  @Bindable
  protected MarkAbsenteeActivity mActivity;

  /**
   * _localFieldCount is the number of observable slots the superclass tracks for change
   * notifications. Each view argument is stored as given, in parameter order.
   */
  protected ActivityMarkAbsenteeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottomBar, TextInputEditText etSearch, LayoutHeaderBinding header,
      AppCompatImageView ivRooms, AppCompatImageView ivSearch, AppCompatImageView ivSessions,
      AppCompatImageView ivTags, ConstraintLayout mainParent, RecyclerView recyclerview,
      TypefaceTextView tvNoData, TypefaceTextView tvRooms, TypefaceTextView tvSelectAll,
      TypefaceTextView tvSelectReason, TypefaceTextView tvSessions, TypefaceTextView tvTags,
      View viewAreaRooms, View viewAreaSessions, View viewAreaTags, View viewRooms,
      View viewTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomBar = clBottomBar;
    this.etSearch = etSearch;
    this.header = header;
    this.ivRooms = ivRooms;
    this.ivSearch = ivSearch;
    this.ivSessions = ivSessions;
    this.ivTags = ivTags;
    this.mainParent = mainParent;
    this.recyclerview = recyclerview;
    this.tvNoData = tvNoData;
    this.tvRooms = tvRooms;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectReason = tvSelectReason;
    this.tvSessions = tvSessions;
    this.tvTags = tvTags;
    this.viewAreaRooms = viewAreaRooms;
    this.viewAreaSessions = viewAreaSessions;
    this.viewAreaTags = viewAreaTags;
    this.viewRooms = viewRooms;
    this.viewTags = viewTags;
  }

  /**
   * Implementations store the activity and request a rebind.
   */
  public abstract void setActivity(@Nullable MarkAbsenteeActivity activity);

  @Nullable
  public MarkAbsenteeActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityMarkAbsenteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root supplies only layout params, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMarkAbsenteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through untyped, and null is accepted.
    return ViewDataBinding.<ActivityMarkAbsenteeBinding>inflateInternal(inflater, R.layout.activity_mark_absentee, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMarkAbsenteeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is attached nowhere and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMarkAbsenteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMarkAbsenteeBinding>inflateInternal(inflater, R.layout.activity_mark_absentee, null, false, component);
  }

  @NonNull
  public static ActivityMarkAbsenteeBinding bind(@NonNull View view) {
    // Used for a view that was already inflated from activity_mark_absentee, for example one set
    // through setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMarkAbsenteeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityMarkAbsenteeBinding)bind(component, view, R.layout.activity_mark_absentee);
  }
}

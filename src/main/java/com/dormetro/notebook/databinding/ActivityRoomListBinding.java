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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.dormetro.notebook.R;
import com.dormetro.notebook.ui.staff.bulksigninout.checkin.room.RoomListActivity;
import com.dormetro.notebook.views.TypefaceTextView;

/**
 * Base type for the activity_room_list layout. It exposes the views and the bindable activity, and
 * subclasses supply setActivity.
 */
public abstract class ActivityRoomListBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final LayoutHeaderBinding header;

  @NonNull
  public final ShapeableImageView ivFloatIcon;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ConstraintLayout mainParent;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TypefaceTextView tvNext;

  @NonNull
  public final TypefaceTextView tvNoData;

  @NonNull
  public final TypefaceTextView tvSelectAll;

  /**
   * Read through getActivity. It is changed only by the subclass's setActivity, which also
   * schedules the rebind.
   */
  @Bindable
  protected RoomListActivity mActivity;

  /**
   * _localFieldCount is the number of observed fields. The view arguments are stored in the order
   * they are given, so callers must pass them in this parameter order.
   */
  protected ActivityRoomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etSearch, LayoutHeaderBinding header, ShapeableImageView ivFloatIcon,
      AppCompatImageView ivSearch, ConstraintLayout mainParent, RecyclerView recyclerview,
      TypefaceTextView tvNext, TypefaceTextView tvNoData, TypefaceTextView tvSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.header = header;
    this.ivFloatIcon = ivFloatIcon;
    this.ivSearch = ivSearch;
    this.mainParent = mainParent;
    this.recyclerview = recyclerview;
    this.tvNext = tvNext;
    this.tvNoData = tvNoData;
    this.tvSelectAll = tvSelectAll;
  }

  public abstract void setActivity(@Nullable RoomListActivity activity);

  @Nullable
  public RoomListActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses the default DataBindingComponent.
   */
  @NonNull
  public static ActivityRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidx.databinding library to pass the DataBindingComponent. The <code>bindingComponent</code>
   * must be an instance of androidx.databinding.DataBindingComponent. It is used by the generated
   * code and is not meant to be called directly from client code.
   */
  @Deprecated
  @NonNull
  public static ActivityRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot behave as in LayoutInflater.inflate. The layout id fixes which binding
    // class comes back.
    return ViewDataBinding.<ActivityRoomListBinding>inflateInternal(inflater, R.layout.activity_room_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidx.databinding library to pass the DataBindingComponent. The <code>bindingComponent</code>
   * must be an instance of androidx.databinding.DataBindingComponent. It is used by the generated
   * code and is not meant to be called directly from client code.
   */
  @Deprecated
  @NonNull
  public static ActivityRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach. The root's layout_* attributes then have no parent to
    // resolve against.
    return ViewDataBinding.<ActivityRoomListBinding>inflateInternal(inflater, R.layout.activity_room_list, null, false, bindingComponent);
  }

  /**
   * The view must have been inflated from activity_room_list for this binding to apply.
   */
  public static ActivityRoomListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the
   * androidx.databinding library to pass the DataBindingComponent. The <code>bindingComponent</code>
   * must be an instance of androidx.databinding.DataBindingComponent. It is used by the generated
   * code and is not meant to be called directly from client code.
   */
  @Deprecated
  public static ActivityRoomListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast depends on the layout id resolving to this binding type.
    return (ActivityRoomListBinding)bind(bindingComponent, view, R.layout.activity_room_list);
  }
}

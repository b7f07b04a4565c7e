/*
 * Binds the room list layout to a RoomListActivity: views are gathered into a 9-slot array, the
 * select-all and next buttons forward clicks to the activity, and the included header receives the
 * activity. Bits in mDirtyFlags record what changed, and executeBindings applies and clears them
 * under the object lock.
 */
package com.dormetro.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormetro.notebook.R;
import com.dormetro.notebook.generated.callback.OnClickListener;

public class ActivityRoomListBindingImpl extends ActivityRoomListBinding implements com.dormetro.notebook.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root mainParent, 1 is tvSelectAll, 2 is tvNext, 3 is the included header,
        // and 4 to 8 are views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {3},
            new int[] {com.dormetro.notebook.R.layout.layout_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivSearch, 4);
        sViewsWithIds.put(R.id.etSearch, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
        sViewsWithIds.put(R.id.ivFloatIcon, 7);
        sViewsWithIds.put(R.id.tv_no_data, 8);
    }
    // listeners
    private final View.OnClickListener mCallback31;
    private final View.OnClickListener mCallback32;

    public ActivityRoomListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRoomListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the header, so onFieldChange only reacts to id 0; each cast
        // must match the view type at its slot.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.dormetro.notebook.databinding.LayoutHeaderBinding) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[2]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[8]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[1]
            );
        // Makes header changes arrive through onFieldChange and keeps the header in this binding's
        // rebind cycle.
        setContainedBinding(this.header);
        this.mainParent.setTag(null);
        this.tvNext.setTag(null);
        this.tvSelectAll.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 2);
        mCallback31 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Setting exactly 0x4 discards other pending bits, but 0x4 passes both tests in
     * executeBindings, so the header gets the activity and both listeners are attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // A value that is not a RoomListActivity throws ClassCastException; variable ids other
            // than 1 return false.
            setActivity((com.dormetro.notebook.ui.staff.bulksigninout.checkin.room.RoomListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.dormetro.notebook.ui.staff.bulksigninout.checkin.room.RoomListActivity Activity) {
        // Only bit 0x2 is set here; the header gets the new activity on the next executeBindings,
        // while clicks read mActivity directly.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Listen for changes to the LifecycleOwner's lifecycle
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.dormetro.notebook.databinding.LayoutHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true; with only that bit set, executeBindings just runs
     * executeBindingsOn(header).
     */
    private boolean onChangeHeader(com.dormetro.notebook.databinding.LayoutHeaderBinding HeaderArg2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and zeroed together under the lock, so changes made during this pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity
        com.dormetro.notebook.ui.staff.bulksigninout.checkin.room.RoomListActivity Activity = mActivity;

        // An activity change (0x2) or full invalidation (0x4) resends the activity; a header-only
        // change (0x1) does not.
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setActivity(Activity);
        }
        // Listeners are fixed, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvNext.setOnClickListener(mCallback32);
            this.tvSelectAll.setOnClickListener(mCallback31);
        }
        executeBindingsOn(header);
    }

    /**
     * Both ids send the clicked view to onViewClicked, so the activity tells tvNext and
     * tvSelectAll apart by view; the click is ignored while mActivity is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dormetro.notebook.ui.staff.bulksigninout.checkin.room.RoomListActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): activity
        flag 2 (0x4L): listeners (set by invalidateAll)
    flag mapping end*/
}

/*
 * Keeps the filter-room layout in step with its FilterRoomActivity. Setting the activity or a
 * header change only marks bits and requests a rebind. executeBindings applies the marked work
 * later in one pass and finishes with the header's pending work. A single listener, mCallback29,
 * handles clicks, so _internalCallbackOnClick does not check the source id.
 */
package com.dormetro.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetro.notebook.R;

/**
 * Binds the filter-room screen. The header include receives the activity, and tvApply forwards its
 * clicks to it. Dirty bits are 0x1 for a header change, 0x2 for the activity and 0x4 for a full
 * refresh.
 */
public class ActivityFilterRoomBindingImpl extends ActivityFilterRoomBinding implements com.dormetro.notebook.generated.callback.OnClickListener.Listener {

    /**
     * Layout index 0 includes layout_header, and its binding goes into slot 2 of the five-slot
     * bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 5 is the array size: slot 0 is the root, 1 is tvApply, 2 is the header, and 3 and 4 are
        // the id-mapped views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {2},
            new int[] {R.layout.layout_header});
        // The recycler and the empty-state text are found by id alone, in slots 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.tv_no_data, 4);
    }
    /**
     * Created in the constructor with source id 1; the digits in the name have no meaning in this
     * class.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public ActivityFilterRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root once and fills the array the private constructor casts into
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFilterRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the header, local field 0, is watched.
        super(bindingComponent, root, 1
            , (com.dormetro.notebook.databinding.LayoutHeaderBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[1]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[4]
            );
        // Makes the header a child of this binding, so its pending work runs from executeBindings.
        setContainedBinding(this.header);
        // Clears the binding tags on these views so the tags are free for other use.
        this.mainParent.setTag(null);
        this.tvApply.setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback29 = new com.dormetro.notebook.generated.callback.OnClickListener(this, 1);
        // Called after mCallback29 is assigned, because the first full refresh attaches it to
        // tvApply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, and it passes both tests in executeBindings, so the header and
                // the listener are both bound.
                mDirtyFlags = 0x4L;
        }
        // The header's flags are separate, so it needs its own invalidateAll.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while either this binding or the header has unapplied work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled; other ids return false and leave the binding unchanged.
        if (1 == variableId) {
            setActivity((com.dormetro.notebook.ui.staff.markabsentee.filter.rooms.FilterRoomActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity and sets bit 0x2; the header receives it only on the next
     * executeBindings.
     */
    @Override
    public void setActivity(@Nullable com.dormetro.notebook.ui.staff.markabsentee.filter.rooms.FilterRoomActivity Activity) {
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
        // Passes the lifecycle owner to the header too, so both stop and start together.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The header, local field 0, is the only observed field; other ids return false and cause
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.dormetro.notebook.databinding.LayoutHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.dormetro.notebook.databinding.LayoutHeaderBinding Header, int fieldId) {
        // Only field id 0 marks the header bit 0x1; other ids return false.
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
        // Copying and clearing under one lock keeps bits set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dormetro.notebook.ui.staff.markabsentee.filter.rooms.FilterRoomActivity activity = mActivity;

        // Example: flags 0x2 after setActivity give 0x2 & 0x6 = 0x2, so the header is updated, but
        // 0x2 & 0x4 = 0, so tvApply keeps its listener.
        if ((dirtyFlags & 0x6L) != 0) {
            header.setActivity(activity);
        }
        // The listener reads mActivity when clicked, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvApply.setOnClickListener(mCallback29);
        }
        // Runs last, so the header sees the activity set just above.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.dormetro.notebook.ui.staff.markabsentee.filter.rooms.FilterRoomActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // sourceId is not checked because mCallback29 is the only listener. The activity is read
        // once into a local, so a null value here just drops the click.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onViewClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}

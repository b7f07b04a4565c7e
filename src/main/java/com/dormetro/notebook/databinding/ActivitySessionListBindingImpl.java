/*
 * Binds the session-list screen to a SessionListActivity and forwards clicks on two text views to
 * it. The constructor finds the views through an 8-slot lookup built from sIncludes and
 * sViewsWithIds, links the included header binding, creates two click callbacks and calls
 * invalidateAll. Setters and header changes set bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings copies and clears those bits, passes the activity to the
 * header, and attaches the click listeners only after a full invalidation. Clicks come back
 * through _internalCallbackOnClick with a source id, and both ids call the activity's
 * onViewClicked.
 */
package com.dormetro.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetro.notebook.R;

public class ActivitySessionListBindingImpl extends ActivitySessionListBinding implements com.dormetro.notebook.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_header, whose binding is stored in slot 3; the size 8
        // covers slots 0 to 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {3},
            new int[] {R.layout.layout_header});
        // Views with ids but no binding expressions get fixed slots 4 to 7, so the constructor can
        // cast them by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivSearch, 4);
        sViewsWithIds.put(R.id.etSearch, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
        sViewsWithIds.put(R.id.tv_no_data, 7);
    }
    /**
     * mCallback3 carries source id 2 and is set on tvNext; mCallback2 carries source id 1 and is
     * set on tvSelectAll.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivitySessionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySessionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order, and the local field count of 1
        // reserves field id 0 for the header, which onFieldChange watches.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.dormetro.notebook.databinding.LayoutHeaderBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[2]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[7]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[1]
            );
        setContainedBinding(this.header);
        // Tags that marked these views for lookup are cleared once the views are found.
        this.mainParent.setTag(null);
        this.tvNext.setTag(null);
        this.tvSelectAll.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.dormetro.notebook.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.dormetro.notebook.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x4, so the first executeBindings attaches both listeners and gives the header
        // the activity.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: any pending bits are replaced by 0x4, which both
                // masks in executeBindings (0x6 and 0x4) accept.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending for this binding too.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the activity, is accepted; any other id returns false so the caller
        // knows it was ignored.
        if (1 == variableId) {
            setActivity((com.dormetro.notebook.ui.staff.bulksigninout.checkin.session.SessionListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null activity is stored as well, and clicks then do nothing. Flag 0x2 reaches the header
     * in executeBindings but does not pass the 0x4 mask, so listeners are not attached again.
     */
    public void setActivity(@Nullable com.dormetro.notebook.ui.staff.bulksigninout.checkin.session.SessionListActivity Activity) {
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
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.dormetro.notebook.databinding.LayoutHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.dormetro.notebook.databinding.LayoutHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            // Field id 0 of the header sets flag 0x1, which makes hasPendingBindings true and
            // triggers a rebind that ends in executeBindingsOn(header).
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set by another thread during binding
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dormetro.notebook.ui.staff.bulksigninout.checkin.session.SessionListActivity activity = mActivity;
        // Example: setActivity leaves 0x2, and 0x2 & 0x6 = 0x2, so the header gets the activity; a
        // header change alone leaves 0x1, and 0x1 & 0x6 = 0, so this step is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setActivity(activity);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvNext.setOnClickListener(mCallback3);
            this.tvSelectAll.setOnClickListener(mCallback2);
        }
        // Runs the header's own pending bindings after its activity has been set.
        executeBindingsOn(header);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 is tvSelectAll and 2 is tvNext; both pass the clicked view, so the
            // activity tells them apart by that view.
            case 1: {
                // localize variables for thread safety
                com.dormetro.notebook.ui.staff.bulksigninout.checkin.session.SessionListActivity activity = mActivity;
                if (activity != null) {
                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.dormetro.notebook.ui.staff.bulksigninout.checkin.session.SessionListActivity activity = mActivity;
                if (activity != null) {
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
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

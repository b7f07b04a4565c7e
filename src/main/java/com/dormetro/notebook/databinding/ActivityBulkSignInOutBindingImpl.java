/*
 * Concrete binding for the bulk sign-in/out layout. It maps the inflated view tree into the base
 * class's fields, wires the three background views to click listeners and forwards the activity
 * variable to the included header. Changes are tracked as bits in mDirtyFlags. setActivity,
 * invalidateAll and header changes set bits and request a rebind, and executeBindings later reads
 * and clears them to decide which work to repeat. Clicks reach _internalCallbackOnClick with the
 * source id given to each listener, and from there go to the activity's onViewClicked when an
 * activity is set.
 */
package com.dormetro.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetro.notebook.BR;

public class ActivityBulkSignInOutBindingImpl extends ActivityBulkSignInOutBinding implements com.dormetro.notebook.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are fifteen binding slots. Slot 0, the root, includes the header layout, whose
        // binding lands in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {4},
            new int[] {com.dormetro.notebook.R.layout.layout_header});
        // Maps view ids to slots 5 to 14. Slots 1 to 3, the three background views, are not listed
        // in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dormetro.notebook.R.id.tvDate, 5);
        sViewsWithIds.put(com.dormetro.notebook.R.id.tvCheckIn, 6);
        sViewsWithIds.put(com.dormetro.notebook.R.id.ivCheckIn, 7);
        sViewsWithIds.put(com.dormetro.notebook.R.id.spaceCheckedIn, 8);
        sViewsWithIds.put(com.dormetro.notebook.R.id.tvCheckOut, 9);
        sViewsWithIds.put(com.dormetro.notebook.R.id.ivCheckOut, 10);
        sViewsWithIds.put(com.dormetro.notebook.R.id.spaceCheckedOut, 11);
        sViewsWithIds.put(com.dormetro.notebook.R.id.tvSwitchSession, 12);
        sViewsWithIds.put(com.dormetro.notebook.R.id.ivSwitchSession, 13);
        sViewsWithIds.put(com.dormetro.notebook.R.id.spaceSwitchSession, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * These listeners carry source ids 1, 2 and 3, for bgCheckIn, bgCheckOut and bgSwitchSession;
     * the id picks the case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    /**
     * mapBindings walks root and fills the 15-slot array, guided by sIncludes and sViewsWithIds.
     */
    public ActivityBulkSignInOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityBulkSignInOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the header binding, which is observed as local field 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (com.dormetro.notebook.databinding.LayoutHeaderBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.Space) bindings[8]
            , (android.widget.Space) bindings[11]
            , (android.widget.Space) bindings[14]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[6]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[9]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[5]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[12]
            );
        // mapBindings has already placed these views in their slots, so their tags are cleared.
        this.bgCheckIn.setTag(null);
        this.bgCheckOut.setTag(null);
        this.bgSwitchSession.setTag(null);
        // Registers the header as a child binding, so its changes arrive through onFieldChange as
        // local field 0.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.dormetro.notebook.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.dormetro.notebook.generated.callback.OnClickListener(this, 1);
        mCallback15 = new com.dormetro.notebook.generated.callback.OnClickListener(this, 2);
        // Sets the initial dirty bit, so the first executeBindings attaches the listeners and
        // passes the activity to the header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet executeBindings tests 0x6 before updating the header.
                // So a full invalidation still reaches both blocks.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated too, because it keeps dirty flags of its own.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit, or if the header reports pending work of
            // its own.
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
        // BR.activity is the only variable handled here; any other id returns false and changes
        // nothing.
        if (BR.activity == variableId) {
            setActivity((com.dormetro.notebook.ui.staff.bulksigninout.ui.BulkSignInOutActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.dormetro.notebook.ui.staff.bulksigninout.ui.BulkSignInOutActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 marks the activity as changed. For example, with mDirtyFlags at 0x2 the next
            // executeBindings skips the listener block (0x2 & 0x4 is 0) but updates the header
            // (0x2 & 0x6 is 2).
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the activity property before scheduling the rebind.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so both bindings follow one lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header; changes from any other id are reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.dormetro.notebook.databinding.LayoutHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.dormetro.notebook.databinding.LayoutHeaderBinding Header, int fieldId) {
        // Only a whole-object change of the header sets bit 0x1. executeBindings has no block for
        // that bit, but executeBindingsOn(header) runs on every pass anyway.
        if (fieldId == BR._all) {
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
        // Flags are copied and cleared under the lock. Changes made while bindings run therefore
        // set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The activity is read once, so both blocks use the same value.
        com.dormetro.notebook.ui.staff.bulksigninout.ui.BulkSignInOutActivity activity = mActivity;

        // Listeners are attached only when bit 0x4 is set, which happens at construction and on
        // invalidateAll. The listener objects themselves never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.bgCheckIn.setOnClickListener(mCallback14);
            this.bgCheckOut.setOnClickListener(mCallback15);
            this.bgSwitchSession.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setActivity(activity);
        }
        // Runs any pending bindings of the header, after its activity may have been updated above.
        executeBindingsOn(header);
    }
    /**
     * sourceId is the id given to the listener: 1 is bgCheckIn, 2 is bgCheckOut and 3 is
     * bgSwitchSession. All three call the same onViewClicked with the clicked view.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.dormetro.notebook.ui.staff.bulksigninout.ui.BulkSignInOutActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.dormetro.notebook.ui.staff.bulksigninout.ui.BulkSignInOutActivity activity1 = mActivity;



                // A click that arrives while no activity is set is dropped.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity1.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.dormetro.notebook.ui.staff.bulksigninout.ui.BulkSignInOutActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.dormetro.notebook.ui.staff.bulksigninout.ui.BulkSignInOutActivity activity1 = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity1.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.dormetro.notebook.ui.staff.bulksigninout.ui.BulkSignInOutActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.dormetro.notebook.ui.staff.bulksigninout.ui.BulkSignInOutActivity activity1 = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity1.onViewClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll replaces them with 0x4 before any
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}

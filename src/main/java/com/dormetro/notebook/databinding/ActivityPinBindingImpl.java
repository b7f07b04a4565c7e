/*
 * Binds the PIN screen layout to a PinActivity: it collects the layout's views into a 20-slot
 * array, hands them to the superclass fields, and sends every keypad, delete and OK click to the
 * activity's onViewClicked. Setting the activity, a full invalidation or a change reported by the
 * included header each set a bit in mDirtyFlags and request a rebind. executeBindings later reads
 * and clears those bits under the object lock and does only the work they call for. The header
 * binding is a child whose activity, lifecycle owner, invalidation and pending state follow this
 * one.
 */
package com.dormetro.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormetro.notebook.R;
import com.dormetro.notebook.generated.callback.OnClickListener;

public class ActivityPinBindingImpl extends ActivityPinBinding implements com.dormetro.notebook.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty slots hold the root at 0, the clickable views at 1 to 12, the included header at
        // 13 and six plain views at 14 to 19; mapBindings is given the same count, so both must
        // change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The header layout is included directly under the root (index 0), and its binding lands
        // in slot 13.
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {13},
            new int[] {com.dormetro.notebook.R.layout.layout_header});
        // Views that have an id but no binding expression are located by id and put in slots 14 to
        // 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 14);
        sViewsWithIds.put(R.id.ivDot1, 15);
        sViewsWithIds.put(R.id.ivDot2, 16);
        sViewsWithIds.put(R.id.ivDot3, 17);
        sViewsWithIds.put(R.id.ivDot4, 18);
        sViewsWithIds.put(R.id.tvEnterPin, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback26;
    /**
     * Each clickable view has its own listener, created once in the constructor with a fixed
     * source id and attached only when bit 0x4 is set, so the same instances are reused across
     * rebinds.
     */
    private final View.OnClickListener mCallback27;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback25;

    public ActivityPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; local field 0 is the header, which is why
        // onFieldChange handles only id 0. Each cast must match the view type at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.dormetro.notebook.databinding.LayoutHeaderBinding) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[11]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[1]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[2]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[3]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[4]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[5]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[6]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[7]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[8]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[9]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[19]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[12]
            );
        // Registering the header as a contained binding lets its changes reach onFieldChange and
        // ties it to this binding's rebind cycle.
        setContainedBinding(this.header);
        this.ivDelete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tv0.setTag(null);
        this.tv1.setTag(null);
        this.tv2.setTag(null);
        this.tv3.setTag(null);
        this.tv4.setTag(null);
        this.tv5.setTag(null);
        this.tv6.setTag(null);
        this.tv7.setTag(null);
        this.tv8.setTag(null);
        this.tv9.setTag(null);
        this.tvOk.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 11);
        // Source ids are 1 to 9 for tv1 to tv9, 10 for ivDelete, 11 for tv0 and 12 for tvOk,
        // matching the cases in _internalCallbackOnClick.
        mCallback17 = new OnClickListener(this, 1);
        mCallback25 = new OnClickListener(this, 9);
        mCallback23 = new OnClickListener(this, 7);
        mCallback21 = new OnClickListener(this, 5);
        mCallback19 = new OnClickListener(this, 3);
        mCallback20 = new OnClickListener(this, 4);
        mCallback28 = new OnClickListener(this, 12);
        mCallback26 = new OnClickListener(this, 10);
        mCallback24 = new OnClickListener(this, 8);
        mCallback22 = new OnClickListener(this, 6);
        mCallback18 = new OnClickListener(this, 2);
        // Runs after the listener fields are set, so the first executeBindings can attach them and
        // pass the activity to the header.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than OR-ing it in, which drops any pending bits. That is harmless because
     * 0x4 passes both tests in executeBindings: 0x4 & 0x6 = 0x4, so the header gets the activity
     * again and the listeners are attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    /**
     * True if any own dirty bit is set or the header has pending work of its own; the lock guards
     * only the read of mDirtyFlags.
     */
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

    /**
     * Only variable id 1 is accepted and is cast to PinActivity, so a value of another type throws
     * ClassCastException; any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.dormetro.notebook.ui.staff.password.PinActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity at once but only marks bit 0x2; the header receives it on the next
     * executeBindings. Click handling reads mActivity at click time, so it sees the new value
     * right away.
     */
    @Override
    public void setActivity(@Nullable com.dormetro.notebook.ui.staff.password.PinActivity Activity) {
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
     * Field id 0 sets bit 0x1 and returns true so a rebind is scheduled. With only 0x1 set,
     * executeBindings skips both flag tests and just runs executeBindingsOn(header).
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

    /**
     * Copies and zeroes the bits under the lock, so a change that arrives during this pass sets
     * fresh bits for another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // activity
        com.dormetro.notebook.ui.staff.password.PinActivity Activity = mActivity;

        // Bit 0x2 (activity set) or 0x4 (full invalidation) resends the activity; a header-only
        // change (0x1) does not.
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setActivity(Activity);
        }
        // The listeners never change, so they are attached only on full invalidation, as after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivDelete.setOnClickListener(mCallback26);
            this.tv0.setOnClickListener(mCallback27);
            this.tv1.setOnClickListener(mCallback17);
            this.tv2.setOnClickListener(mCallback18);
            this.tv3.setOnClickListener(mCallback19);
            this.tv4.setOnClickListener(mCallback20);
            this.tv5.setOnClickListener(mCallback21);
            this.tv6.setOnClickListener(mCallback22);
            this.tv7.setOnClickListener(mCallback23);
            this.tv8.setOnClickListener(mCallback24);
            this.tv9.setOnClickListener(mCallback25);
            this.tvOk.setOnClickListener(mCallback28);
        }
        // Runs last, so the header applies its own pending work, including the activity just set
        // on it, in this same pass.
        executeBindingsOn(header);
    }

    /**
     * mActivity is read once into a local, so each case checks and uses the same reference, and a
     * click is dropped while it is null. All twelve cases pass the clicked view to onViewClicked,
     * so the activity tells buttons apart by view; an unknown id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dormetro.notebook.ui.staff.password.PinActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        switch(sourceId) {
            // Case 10 is ivDelete.
            case 10: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            // Case 11 is tv0.
            case 11: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            // Cases 1 to 9 are tv1 to tv9.
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            // Case 12 is tvOk.
            case 12: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 5: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 6: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 7: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 8: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 9: {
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

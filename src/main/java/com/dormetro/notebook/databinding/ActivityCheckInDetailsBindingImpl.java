/*
 * Keeps the check-in details layout in step with its CheckInDetailsActivity and the nested header
 * binding. setActivity and header changes only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later reads and clears those bits under the lock and applies them in one pass:
 * it updates the header's activity, attaches listeners on a full refresh, and ends by running the
 * header's own pending work. The two click listeners carry source ids 1 and 2, which
 * _internalCallbackOnClick switches on.
 */
package com.dormetro.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetro.notebook.R;

/**
 * Binds the check-in details screen. It passes the activity to the header and sends
 * tvSelectAll and tvSubmit clicks to activity.onViewClicked.
 */
public class ActivityCheckInDetailsBindingImpl extends ActivityCheckInDetailsBinding implements com.dormetro.notebook.generated.callback.OnClickListener.Listener {

    /**
     * Layout index 0 includes layout_header, and its binding is stored in slot 3 of the bindings
     * array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 12 is the size of the bindings array, slots 0 to 11, and it must match the count passed
        // to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {3},
            new int[] {R.layout.layout_header});
        // These views are found by id alone and fill slots 4 to 11, which the private constructor
        // casts into typed fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivSearch, 4);
        sViewsWithIds.put(R.id.etSearch, 5);
        sViewsWithIds.put(R.id.recyclerview, 6);
        sViewsWithIds.put(R.id.tvDigitalSignature, 7);
        sViewsWithIds.put(R.id.viewDigitalSignature, 8);
        sViewsWithIds.put(R.id.tvClear, 9);
        sViewsWithIds.put(R.id.tv_no_data, 10);
        sViewsWithIds.put(R.id.groupSignature, 11);
    }
    /**
     * Created once in the constructor with source id 1; the digit in the field's name is not that
     * id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * mapBindings walks the root view once and fills the 12-slot array that the private
     * constructor then casts into fields.
     */
    public ActivityCheckInDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCheckInDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only field 0, the header, is watched,
        // matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (com.dormetro.notebook.databinding.LayoutHeaderBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[9]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[7]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[10]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[1]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[2]
            , (com.github.gcacace.signaturepad.views.SignaturePad) bindings[8]
            );
        // Attaches the header to this binding, so the header's pending bindings are run from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.header);
        // Clears the tags the layout put on these views for binding lookup, leaving them free for
        // other use.
        this.mainParent.setTag(null);
        this.tvSelectAll.setTag(null);
        this.tvSubmit.setTag(null);
        // Stores this binding on the root, so looking up the binding from the root view returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback4 = new com.dormetro.notebook.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.dormetro.notebook.generated.callback.OnClickListener(this, 2);
        // Starts with a full refresh, so the first executeBindings gives the header its activity
        // and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone passes both the 0x6 and the 0x4 tests in
                // executeBindings, so every step runs.
                mDirtyFlags = 0x4L;
        }
        // The header keeps its own dirty flags, so it is invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any flag set or the header still has some; one
        // executeBindings runs both.
        synchronized(this) {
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
        // Id 1 is the activity variable. Any other id returns false to show the variable is not
        // handled here. A value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setActivity((com.dormetro.notebook.ui.staff.bulksigninout.checkin.details.CheckInDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only records the activity and sets bit 0x2; views change later, when executeBindings runs.
     */
    public void setActivity(@Nullable com.dormetro.notebook.ui.staff.bulksigninout.checkin.details.CheckInDetailsActivity Activity) {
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
        // Passes the same owner to the header, so both bindings observe under one lifecycle.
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
        // Only field id 0 sets the header bit 0x1 and returns true to ask for a rebind; any other
        // id changes nothing.
        switch (fieldId) {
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
        // The flags are copied and cleared in one locked step, so bits set by a setter during this
        // pass stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dormetro.notebook.ui.staff.bulksigninout.checkin.details.CheckInDetailsActivity activity = mActivity;
        // 0x6 covers the activity bit and the full-refresh bit. After only setActivity, flags are
        // 0x2: 0x2 & 0x6 = 0x2, so the header is updated, but 0x2 & 0x4 = 0, so the listeners are
        // left alone.
        if ((dirtyFlags & 0x6L) != 0) {

            this.header.setActivity(activity);
        }
        // The listeners read mActivity at click time, so they are attached once, on a full
        // refresh, and not again when the activity changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvSelectAll.setOnClickListener(mCallback4);
            this.tvSubmit.setOnClickListener(mCallback5);
        }
        // Runs after the header receives its activity above, so the header binds against the
        // current value.
        executeBindingsOn(header);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.dormetro.notebook.ui.staff.bulksigninout.checkin.details.CheckInDetailsActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // mActivity is read once into a local, so the null check and the call use the same
                // value even if setActivity runs meanwhile. A null activity makes the click do
                // nothing.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            // Source id 2 makes the same call as id 1; the activity tells the two views apart by
            // the view passed in.
            case 2: {
                // localize variables for thread safety
                // activity
                com.dormetro.notebook.ui.staff.bulksigninout.checkin.details.CheckInDetailsActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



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
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

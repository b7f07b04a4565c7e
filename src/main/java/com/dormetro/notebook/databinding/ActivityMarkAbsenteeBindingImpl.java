/*
 * Binds the mark-absentee screen. It maps the inflated view tree into the typed fields of
 * ActivityMarkAbsenteeBinding, passes the activity to the included header binding, and routes taps
 * on five views back to the activity. Each of the five listeners carries a source id, and
 * _internalCallbackOnClick switches on that id, yet every case makes the same onViewClicked call
 * with the tapped view. Pending work is kept as dirty bits in mDirtyFlags. setActivity and header
 * changes set bits, and executeBindings takes and clears them under the instance lock before
 * touching any view. Listeners are attached only on a full pass, which invalidateAll requests at
 * the end of construction.
 */
package com.dormetro.notebook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormetro.notebook.R;

public class ActivityMarkAbsenteeBindingImpl extends ActivityMarkAbsenteeBinding implements com.dormetro.notebook.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 20 slots, matching the count given to mapBindings. The include record places
        // layout_header inside the root at slot 0 and stores its binding in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {6},
            new int[] {R.layout.layout_header});
        // These are the slot numbers for views located by id. Slot 0 is left for the root and
        // slots 1 to 5 for the tagged clickable views. If layout ids or tags change without these
        // numbers changing, the wrong view lands in the wrong field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivSearch, 7);
        sViewsWithIds.put(R.id.etSearch, 8);
        sViewsWithIds.put(R.id.recyclerview, 9);
        sViewsWithIds.put(R.id.tv_no_data, 10);
        sViewsWithIds.put(R.id.clBottomBar, 11);
        sViewsWithIds.put(R.id.ivTags, 12);
        sViewsWithIds.put(R.id.tvTags, 13);
        sViewsWithIds.put(R.id.viewTags, 14);
        sViewsWithIds.put(R.id.ivRooms, 15);
        sViewsWithIds.put(R.id.tvRooms, 16);
        sViewsWithIds.put(R.id.viewRooms, 17);
        sViewsWithIds.put(R.id.ivSessions, 18);
        sViewsWithIds.put(R.id.tvSessions, 19);
    }
    /**
     * Field names differ from the source ids: mCallback7 carries id 1, mCallback8 id 2, mCallback9
     * id 3, mCallback10 id 4 and mCallback11 id 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ActivityMarkAbsenteeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityMarkAbsenteeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // clBottomBar comes from slot 11 and tvSelectAll from slot 1, while viewAreaTags,
        // viewAreaRooms and viewAreaSessions come from slots 3, 4 and 5.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.dormetro.notebook.databinding.LayoutHeaderBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[10]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[16]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[1]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[2]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[19]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[13]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[14]
            );
        setContainedBinding(this.header);
        // Clears the binding tags on the root and the five clickable views; mapBindings used these
        // tags to place the views in their slots.
        this.mainParent.setTag(null);
        this.tvSelectAll.setTag(null);
        this.tvSelectReason.setTag(null);
        this.viewAreaRooms.setTag(null);
        this.viewAreaSessions.setTag(null);
        this.viewAreaTags.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.dormetro.notebook.generated.callback.OnClickListener(this, 5);
        mCallback8 = new com.dormetro.notebook.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.dormetro.notebook.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.dormetro.notebook.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.dormetro.notebook.generated.callback.OnClickListener(this, 1);
        // This call must follow listener creation, because the full pass it schedules attaches
        // these listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x4 alone, discarding the initial all-ones value and
                // any earlier bits. The value 0x4 passes both tests in executeBindings.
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
        // Pending header work alone is enough to keep this true.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity, matching the notifyPropertyChanged(1) call in
        // setActivity. Any other id returns false and leaves the binding unchanged.
        if (1 == variableId) {
            setActivity((com.dormetro.notebook.ui.staff.markabsentee.ui.MarkAbsenteeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.dormetro.notebook.ui.staff.markabsentee.ui.MarkAbsenteeActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Outside a full pass this sets only 0x2, so the next pass updates the header's
            // activity without setting the listeners again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the header's observation tied to the same lifecycle owner.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the header, which is the only observable field given the count of 1
                // passed to the superclass.
                return onChangeHeader((com.dormetro.notebook.databinding.LayoutHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.dormetro.notebook.databinding.LayoutHeaderBinding Header, int fieldId) {
        // Only fieldId 0 sets the header bit 0x1 and reports a change; other ids are ignored.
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
            // Reading and zeroing together under the lock keeps any bits set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dormetro.notebook.ui.staff.markabsentee.ui.MarkAbsenteeActivity activity = mActivity;

        // Example: right after construction and a first setActivity, the flags are 0x4 | 0x2 =
        // 0x6, so this block and the listener block both run. A later setActivity alone leaves
        // 0x2, and 0x2 & 0x4 is 0, so the listeners stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            header.setActivity(activity);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Source ids by view are tvSelectAll 1, tvSelectReason 2, viewAreaTags 3,
            // viewAreaRooms 4 and viewAreaSessions 5.
            this.tvSelectAll.setOnClickListener(mCallback7);
            this.tvSelectReason.setOnClickListener(mCallback8);
            this.viewAreaRooms.setOnClickListener(mCallback10);
            this.viewAreaSessions.setOnClickListener(mCallback11);
            this.viewAreaTags.setOnClickListener(mCallback9);
        }
        // Runs on every pass, whichever bits were set here, so the header applies its own pending
        // changes.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An id outside 1 to 5 matches no case, and the tap does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.dormetro.notebook.ui.staff.markabsentee.ui.MarkAbsenteeActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // mActivity is copied to a local so a setActivity(null) on another thread cannot
                // clear it between the null test and the call. With a null activity the tap is
                // dropped.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.dormetro.notebook.ui.staff.markabsentee.ui.MarkAbsenteeActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // Same guard for tvSelectReason. The activity receives the tapped view itself, so
                // onViewClicked has to tell the views apart by that argument.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.dormetro.notebook.ui.staff.markabsentee.ui.MarkAbsenteeActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // Same guard for viewAreaTags.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                com.dormetro.notebook.ui.staff.markabsentee.ui.MarkAbsenteeActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // Same guard for viewAreaRooms.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity
                com.dormetro.notebook.ui.staff.markabsentee.ui.MarkAbsenteeActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // Same guard for viewAreaSessions, the last of the five clickable views.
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
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds one SessionData item to a row of three views: a ConstraintLayout root and two
 * TypefaceTextView children. setData stores the item, sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the object lock, reads the item's name,
 * child counts and checked state, and writes text, text color and background to the views. The
 * checked state picks both the root background and the room text color, so selecting an item
 * restyles the whole row.
 */
package com.dormetro.notebook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormetro.notebook.R;

public class ItemSessionListBindingImpl extends ItemSessionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSessionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array; the private constructor casts slot 0 to the root,
        // slot 1 to tvRoom and slot 2 to tvCount.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSessionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[2]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvRoom.setTag(null);
        setRootTag(root);
        // Called last so the first binding pass sees every view field assigned; it also replaces
        // the all-ones start value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full refresh and bit 0x1, set by setData, means the item changed;
                // executeBindings treats both the same through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 2 is the id of the "data" variable
            if (2 == variableId) {
                setData((com.dormetro.notebook.web.response.SessionData) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setData(@Nullable com.dormetro.notebook.web.response.SessionData Data) {
        this.mData = Data;
        synchronized(this) {
            // Only the dirty bit is guarded by the lock; the views change later, when the
            // requested rebind runs executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every call returns false and nothing marks the binding dirty
        // here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset in one locked step, so a setData arriving during this pass sets a fresh
        // bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSessionName = null;
        java.lang.String dataExpectedChildren = null;
        java.lang.String dataTotalChildren = null;
        com.dormetro.notebook.web.response.SessionData data = mData;
        java.lang.String tvCountJavaLangStringOfTvCount = null;
        boolean isChecked = false;
        android.graphics.drawable.Drawable mboundView0AndroidDrawableBgCellSelectedMboundView0AndroidDrawableBgCell = null;
        int tvRoomAndroidColorBlackTvRoomAndroidColorWhite = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null and isChecked stays false, giving white
                // room text on bg_cell; tvCount then reads "null of null", because Java string
                // concatenation prints null as "null".
                if (data != null) {
                    // read data.sessionName
                    dataSessionName = data.getSessionName();
                    // read data.expectedChildren
                    dataExpectedChildren = data.getExpectedChildren();
                    // read data.totalChildren
                    dataTotalChildren = data.getTotalChildren();
                    // read data.isChecked()
                    isChecked = data.isChecked();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isChecked) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read data.expectedChildren + " of " + data.totalChildren
                tvCountJavaLangStringOfTvCount = (dataExpectedChildren + " of ") + (dataTotalChildren);

                // read data.isChecked ? @color/black : @color/white
                tvRoomAndroidColorBlackTvRoomAndroidColorWhite = ((isChecked) ? (getColorFromResource(tvRoom, R.color.black)) : (getColorFromResource(tvRoom, R.color.white)));
                // read data.isChecked ? @drawable/bg_cell_selected : @drawable/bg_cell
                mboundView0AndroidDrawableBgCellSelectedMboundView0AndroidDrawableBgCell = ((isChecked) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_cell_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_cell)));
        }
        // For example expectedChildren "3" and totalChildren "12" give tvCount "3 of 12", and
        // checked true gives black room text on bg_cell_selected.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidDrawableBgCellSelectedMboundView0AndroidDrawableBgCell);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, tvCountJavaLangStringOfTvCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoom, dataSessionName);
            this.tvRoom.setTextColor(tvRoomAndroidColorBlackTvRoomAndroidColorWhite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

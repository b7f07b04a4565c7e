/*
 * Binds a RoomData item to a room row. Its single text view shows the room name and takes its
 * colour and background from the checked state. setData marks bit 0x1 and invalidateAll marks bit
 * 0x2, and each schedules a rebind. executeBindings takes and clears the flags under the instance
 * lock, then writes the view when either bit is set.
 */
package com.dormetro.notebook.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dormetro.notebook.R;
import com.dormetro.notebook.views.TypefaceTextView;
import com.dormetro.notebook.web.response.RoomData;

public class ItemRoomListBindingImpl extends ItemRoomListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemRoomListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped from layout tags: the root at index 0 and the room text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRoomListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TypefaceTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // After the lookup tags are cleared, the constructor calls invalidateAll so the first pass
        // runs even if setData never does.
        this.mboundView0.setTag(null);
        this.tvRoom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with only the full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the one setData reports through notifyPropertyChanged; other ids return false.
        if (2 == variableId) {
            setData((RoomData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable RoomData Data) {
        this.mData = Data;
        synchronized(this) {
            // Either this bit or the invalidate bit makes executeBindings rebind the whole row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so these callbacks never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a concurrent setData is not lost; it
            // sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tvRoomAndroidColorBlackTvRoomAndroidColorWhite = 0;
        String dataGetName = null;
        boolean dataIsChecked = false;
        RoomData Data = mData;
        Drawable tvRoomAndroidDrawableTrueTvRoomAndroidDrawableFalse = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the name null and isChecked false, so the row shows the
                // unchecked look.
                if (Data != null) {
                    // read data.isChecked()
                    dataIsChecked = Data.isChecked();
                    // read data.getName()
                    dataGetName = Data.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsChecked) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read data.isChecked() ? @color/black : @color/white
                tvRoomAndroidColorBlackTvRoomAndroidColorWhite = dataIsChecked ? getColorFromResource(tvRoom, R.color.black) : getColorFromResource(tvRoom, R.color.white);
            // read data.isChecked() ? @drawable/bg_cell_selected : @drawable/bg_cell
            tvRoomAndroidDrawableTrueTvRoomAndroidDrawableFalse = AppCompatResources.getDrawable(tvRoom.getContext(), dataIsChecked ? R.drawable.bg_cell_selected : R.drawable.bg_cell);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The background goes on the text view, not on the root, which is never bound.
            // Example: a checked room "A1" shows "A1" in black on bg_cell_selected, and an
            // unchecked one shows white text on bg_cell.
            ViewBindingAdapter.setBackground(this.tvRoom, tvRoomAndroidDrawableTrueTvRoomAndroidDrawableFalse);
            TextViewBindingAdapter.setText(this.tvRoom, dataGetName);
            this.tvRoom.setTextColor(tvRoomAndroidColorBlackTvRoomAndroidColorWhite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

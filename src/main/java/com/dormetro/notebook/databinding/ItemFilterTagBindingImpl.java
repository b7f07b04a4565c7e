/*
 * Binds a TagData item to a filter-tag row: the root background, a status image and the title text
 * all follow the item's checked state. setData stores the item and marks bit 0x1 dirty, and
 * invalidateAll marks bit 0x2; each one then schedules a rebind. executeBindings later takes and
 * clears those bits under the instance lock and, if either is set, reads the item again and writes
 * every view. The mDirtyFlags field is the only state shared between the setters and the binding
 * pass.
 */
package com.dormetro.notebook.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dormetro.notebook.R;
import com.dormetro.notebook.views.TypefaceTextView;
import com.dormetro.notebook.web.response.TagData;

public class ItemFilterTagBindingImpl extends ItemFilterTagBinding {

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

    /**
     * mapBindings finds three views by their layout tags: the root at index 0, the title at 1 and
     * the status image at 2. The layout has no ids or included layouts, so both lookup tables are
     * null.
     */
    public ItemFilterTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFilterTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (TypefaceTextView) bindings[1]
            );
        // The tags are cleared once the views are found. The constructor ends with invalidateAll,
        // so the first pass fills every view even if setData is never called.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces the all-ones start value with
                // just the full-refresh bit, which executeBindings tests through mask 0x3.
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same id that setData reports to notifyPropertyChanged. Any other id is
        // refused with false.
        if (2 == variableId) {
            setData((TagData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable TagData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 means the item changed. The binding pass treats it the same as bit 0x2 and
            // rebinds every view, not just the fields that changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field-change callbacks never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setData that arrives during this
        // pass therefore sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataGetTag = null;
        int tvTitleAndroidColorBlackTvTitleAndroidColorWhite = 0;
        boolean dataIsChecked = false;
        TagData Data = mData;
        Drawable mboundView0AndroidDrawableTrueMboundView0AndroidDrawableFalse = null;
        Drawable tvStatusAndroidDrawableTrueTvStatusAndroidDrawableFalse = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the tag stays null and isChecked is taken as false, so the row
                // shows the unchecked look: white title, bg_cell background and the
                // ic_item_un_select image.
                if (Data != null) {
                    // read data.getTag()
                    dataGetTag = Data.getTag();
                    // read data.isChecked()
                    dataIsChecked = Data.isChecked();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsChecked) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read data.isChecked() ? @color/black : @color/white
                tvTitleAndroidColorBlackTvTitleAndroidColorWhite = dataIsChecked ? getColorFromResource(tvTitle, R.color.black) : getColorFromResource(tvTitle, R.color.white);
            // read data.isChecked() ? @drawable/bg_cell_selected : @drawable/bg_cell
            mboundView0AndroidDrawableTrueMboundView0AndroidDrawableFalse = AppCompatResources.getDrawable(mboundView0.getContext(), dataIsChecked ? R.drawable.bg_cell_selected : R.drawable.bg_cell);
            // read data.isChecked() ? @drawable/ic_item_select : @drawable/ic_item_un_select
            tvStatusAndroidDrawableTrueTvStatusAndroidDrawableFalse = AppCompatResources.getDrawable(tvStatus.getContext(), dataIsChecked ? R.drawable.ic_item_select : R.drawable.ic_item_un_select);
        }
        // Example: an item with tag "Math" and isChecked true shows "Math" in black over
        // bg_cell_selected with the ic_item_select image. Setting the item again with isChecked
        // false switches all three to their unchecked forms on the next pass.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidDrawableTrueMboundView0AndroidDrawableFalse);
            ViewBindingAdapter.setBackground(this.tvStatus, tvStatusAndroidDrawableTrueTvStatusAndroidDrawableFalse);
            TextViewBindingAdapter.setText(this.tvTitle, dataGetTag);
            this.tvTitle.setTextColor(tvTitleAndroidColorBlackTvTitleAndroidColorWhite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

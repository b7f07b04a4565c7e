/*
 * Fills a filter row from a RoomData record. The room name goes into the title, and the checked
 * flag chooses black or white title text, the ic_item_select or ic_item_un_select status image,
 * and the bg_cell_selected or bg_cell row background. setData stores the record and sets dirty bit
 * 0x1, and invalidateAll sets 0x2. executeBindings then reads the record once and rewrites all
 * three views whenever either bit is set. The constructor ends with invalidateAll, so the row is
 * bound at least once even if no record is ever set.
 */
package com.dormetro.notebook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormetro.notebook.R;

public class ItemFilterRoomBindingImpl extends ItemFilterRoomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a new record and 0x2 a full rebind. The field starts at -1 and is replaced by
     * 0x2 in the constructor. Every later access is synchronized (this).
     */
    private long mDirtyFlags = -1L;

    public ItemFilterRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the title and 2 the status image, as the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemFilterRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[2], (com.dormetro.notebook.views.TypefaceTextView) bindings[1]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find each view.
        this.mboundView0.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // invalidateAll runs after every view field is assigned, so the first pass can write all
        // three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted, matching the id that setData announces. Other ids return false
        // and leave the record unchanged.
        if (2 == variableId) {
            setData((com.dormetro.notebook.web.response.RoomData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.dormetro.notebook.web.response.RoomData Data) {
        // Null is accepted; the pass then gives an empty title and the unchecked look.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock, so a setData during the pass
        // re-marks 0x1 and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable tvStatusAndroidxAppcompatWidgetLinearLayoutContextGetDrawableIcItemSelectDataboolean1IcItemUnSelec = null;
        android.graphics.drawable.Drawable androidxAppcompatWidgetLinearLayoutContextGetDrawableBgCellSelectedDataboo = null;
        java.lang.String dataName = null;
        boolean _internalCallnotNoneDataChecked = false;
        int tvTitleResourcesGetColorBlackTvTitleResourcesGetColorWhiteDataChecked = 0;
        // Read once, so all three views in this pass come from the same record.
        com.dormetro.notebook.web.response.RoomData data = mData;


        // Worked case: the constructor leaves 0x2 and setData adds 0x1. Since 0x3 & 0x3 is
        // nonzero, every value below is computed. True gives black, ic_item_select and
        // bg_cell_selected; false gives white, ic_item_un_select and bg_cell.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null record, the flag stays false and the name stays null, which selects
                // the unchecked drawables and white text.
                if (data != null) {
                    // read data.isChecked()
                    _internalCallnotNoneDataChecked = data.isChecked();
                    // read data.name
                    dataName = data.getName();
                }


                if ((dirtyFlags & 0x3L) != 0) {
                    if(_internalCallnotNoneDataChecked) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read data.isChecked() ? @color/black : @color/white
                    tvTitleResourcesGetColorBlackTvTitleResourcesGetColorWhiteDataChecked = ((_internalCallnotNoneDataChecked)) ? (getColorFromResource(tvTitle, R.color.black)) : (getColorFromResource(tvTitle, R.color.white));

                if((dirtyFlags & 0x3L) != 0) {
                        if(_internalCallnotNoneDataChecked) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                }


                    // read data.isChecked() ? @drawable/ic_item_select : @drawable/ic_item_un_select
                    tvStatusAndroidxAppcompatWidgetLinearLayoutContextGetDrawableIcItemSelectDataboolean1IcItemUnSelec = ((_internalCallnotNoneDataChecked)) ? (AppCompatResources.getDrawable(tvStatus.getContext(), R.drawable.ic_item_select)) : (AppCompatResources.getDrawable(tvStatus.getContext(), R.drawable.ic_item_un_select));


                    // read data.isChecked() ? @drawable/bg_cell_selected : @drawable/bg_cell
                    androidxAppcompatWidgetLinearLayoutContextGetDrawableBgCellSelectedDataboo = _internalCallnotNoneDataChecked ? AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.bg_cell_selected) : AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.bg_cell);
        }
        // Writes use the same mask as the computation, so each drawable is applied only in a pass
        // that looked it up.
        if ((dirtyFlags & 0x3L) != 0) {

                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidxAppcompatWidgetLinearLayoutContextGetDrawableBgCellSelectedDataboo);
                    // The select or unselect drawable is set as the status view's background, not
                    // as its image source.
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvStatus, tvStatusAndroidxAppcompatWidgetLinearLayoutContextGetDrawableIcItemSelectDataboolean1IcItemUnSelec);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataName);
                    // Colour resolved above through the title view's resources, black when
                    // checked, white otherwise.
                    this.tvTitle.setTextColor(tvTitleResourcesGetColorBlackTvTitleResourcesGetColorWhiteDataChecked);
        }
    }
}

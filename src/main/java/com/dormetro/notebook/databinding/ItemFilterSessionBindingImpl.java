/*
 * Fills a filter row from a FilterSessionData record. The session name becomes the title text, and
 * the checked flag picks black or white title colour, the ic_item_select or ic_item_un_select
 * status drawable, and the bg_cell_selected or bg_cell background. setData records a change as bit
 * 0x1 and invalidateAll as 0x2. executeBindings takes and clears those bits under a lock, reads
 * the record once, and rewrites the three views if either bit was set. The constructor finds the
 * views through mapBindings and schedules the first pass with invalidateAll.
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

public class ItemFilterSessionBindingImpl extends ItemFilterSessionBinding {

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
     * Change bits, with 0x1 for a new record and 0x2 for a full rebind. Every read and write after
     * construction goes through synchronized (this).
     */
    private long mDirtyFlags = -1L;

    public ItemFilterSessionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: slot 0 is the root layout, slot 1 the title and slot 2 the status
        // image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemFilterSessionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[2], (com.dormetro.notebook.views.TypefaceTextView) bindings[1]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the binding tags left on each view once the view has been found.
        this.mboundView0.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Called last, after the view fields are set, so the first binding pass has every view
        // available.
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
                // Any pending bit, from setData or invalidateAll, reports true until the next pass
                // clears it.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 routes to setData. Any other id returns false, and a value of the wrong type makes
        // the cast throw.
        if (2 == variableId) {
            setData((com.dormetro.notebook.web.response.FilterSessionData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.dormetro.notebook.web.response.FilterSessionData Data) {
        // A null record is allowed and gives an empty title with the unchecked look.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 2 are notified before the rebind is requested.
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
        synchronized (this) {
            // Clearing the bits inside the lock means a setData that arrives mid-pass marks 0x1
            // again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable tvStatusAndroidxAppcompatWidgetLinearLayoutContextGetDrawableIcItemSelectDataboolean1IcItemUnSelec = null;
        android.graphics.drawable.Drawable androidxAppcompatWidgetLinearLayoutContextGetDrawableBgCellSelectedDataboo = null;
        java.lang.String dataSessionName = null;
        boolean _internalCallnotNoneDataChecked = false;
        int tvTitleResourcesGetColorBlackTvTitleResourcesGetColorWhiteDataChecked = 0;
        // A single read of mData keeps the title, colour and drawables consistent with one record.
        com.dormetro.notebook.web.response.FilterSessionData data = mData;


        // Example: after the constructor (0x2) and one setData (0x1) the bits are 0x3, so this
        // branch runs and every value is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null record, sessionName stays null and the flag stays false.
                if (data != null) {
                    // read data.sessionName
                    dataSessionName = data.getSessionName();
                    // read data.isChecked()
                    _internalCallnotNoneDataChecked = data.isChecked();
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
        // Same mask as the computation block, so the views are written only with values computed
        // in this pass.
        if ((dirtyFlags & 0x3L) != 0) {

                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidxAppcompatWidgetLinearLayoutContextGetDrawableBgCellSelectedDataboo);
                    // The status drawable goes in as background, and the title gets the session
                    // name with its matching colour.
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvStatus, tvStatusAndroidxAppcompatWidgetLinearLayoutContextGetDrawableIcItemSelectDataboolean1IcItemUnSelec);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataSessionName);
                    this.tvTitle.setTextColor(tvTitleResourcesGetColorBlackTvTitleResourcesGetColorWhiteDataChecked);
        }
    }
}

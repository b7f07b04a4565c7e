/*
 * Binds one CheckInOutData record onto a seven-view row: a profile image, full-name text, room,
 * session and tags texts, a status view and the root layout. The public constructor locates the
 * views with mapBindings, passes them to the superclass, and ends with invalidateAll so the first
 * pass is scheduled. setData or setVariable stores the record and sets dirty bit 0x1, while
 * invalidateAll sets 0x2. executeBindings later reads the record once and rewrites every view
 * whenever either bit is pending. The record's checked flag picks the text colour and row
 * background, so the row's look follows that one boolean.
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

public class ItemCheckInDetailsBindingImpl extends ItemCheckInDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null: there are no included layouts and no views found by id alone, so
        // mapBindings locates every view through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout mboundView0;

    /**
     * Bit 0x1 means a new record and 0x2 means a full rebind. The field starts at -1, with every
     * bit set, until the constructor's invalidateAll replaces it with 0x2. Apart from that
     * initializer, every read and write happens inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    public ItemCheckInDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root ConstraintLayout and 1 to 6 are the child views. The
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemCheckInDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Slots 1 to 6 go to the
        // superclass in the order of its parameters.
        super(bindingComponent, root, 0, (com.google.android.material.imageview.ShapeableImageView) bindings[1], (com.dormetro.notebook.views.TypefaceTextView) bindings[3], (com.dormetro.notebook.views.TypefaceTextView) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[6], (com.dormetro.notebook.views.TypefaceTextView) bindings[5], (com.dormetro.notebook.views.TypefaceTextView) bindings[2]);
        // Each setTag(null) clears the tag that mapBindings used to find that view, so the lookup
        // tags do not stay on the views.
        this.ivProfile.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRoomTitle.setTag(null);
        this.tvSession.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTags.setTag(null);
        this.tvTitle.setTag(null);
        // Links this binding to the root view. invalidateAll comes last so that the first pass
        // sees every view field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so it replaces any pending bits. 0x2 alone is
            // enough because executeBindings tests the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, such as 0x1 from setData, counts as pending until executeBindings
            // clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable accepted; it is the same id setData announces. A value of
        // another type fails the cast with ClassCastException. Any other id returns false and
        // changes nothing.
        if (2 == variableId) {
            setData((com.dormetro.notebook.web.response.CheckInOutData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.dormetro.notebook.web.response.CheckInOutData Data) {
        // The record is stored before bit 0x1 is set. executeBindings reads mData only after
        // taking the bits under the same lock, so a pass that sees 0x1 also sees this record. Null
        // is allowed.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 2 are told first, then a rebind is requested. Repeated calls
        // before a pass just OR the same bit, and the pass uses whatever record mData holds when
        // it runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is never a field change to handle, so this
        // always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A setData arriving during the pass
        // therefore sets 0x1 again and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTags = null;
        java.lang.String dataClassname = null;
        android.graphics.drawable.Drawable androidxAppcompatWidgetLinearLayoutContextGetDrawableBgCellSelectedDataboo = null;
        java.lang.String dataSessionName = null;
        boolean _internalCallnotNoneDataChecked = false;
        int tvRoomTitleResourcesGetColorBlackTvRoomTitleResourcesGetColorWhiteDataChecked = 0;
        int tvTitleResourcesGetColorBlackTvTitleResourcesGetColorWhiteDataIsChecked = 0;
        int tvTagsResourcesGetColorBlackTvTagsResourcesGetColorWhiteDataIsChecked = 0;
        java.lang.String dataStartTime = null;
        int tvSessionResourcesGetColorBlackTvSessionResourcesGetColorWhiteDataIsChecked = 0;
        // mData is read once into a local, so every view in this pass is filled from the same
        // record even if setData runs meanwhile.
        com.dormetro.notebook.web.response.CheckInOutData data = mData;
        java.lang.String dataLname = null;
        java.lang.String dataImageName = null;
        java.lang.String dataFname = null;
        java.lang.String dataEndTime = null;

        // Example: the constructor leaves 0x2, and a later setData makes it 0x3. Since 0x3 & 0x3 =
        // 3, every value below is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null record, every string stays null and the checked flag stays false,
                // which selects the unchecked look.
                if (data != null) {
                    // read data.sessionName
                    dataSessionName = data.getSessionName();
                    // read data.isChecked()
                    _internalCallnotNoneDataChecked = data.isChecked();
                    // read data.classname
                    dataClassname = data.getClassname();
                    // read data.startTime
                    dataStartTime = data.getStartTime();
                    // read data.tags
                    dataTags = data.getTags();
                    // read data.endTime
                    dataEndTime = data.getEndTime();
                    // read data.imageName
                    dataImageName = data.getImageName();
                    // read data.fname
                    dataFname = data.getFname();
                    // read data.lname
                    dataLname = data.getLname();
                }


                // From here the checked flag decides the look. Checked gives black text on the
                // room, tags, title and session views plus the bg_cell_selected background.
                // Unchecked gives white text and bg_cell.
                if ((dirtyFlags & 0x3L) != 0) {
                    if(_internalCallnotNoneDataChecked) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read data.isChecked() ? @color/black : @color/white
                    tvRoomTitleResourcesGetColorBlackTvRoomTitleResourcesGetColorWhiteDataChecked = ((_internalCallnotNoneDataChecked)) ? (getColorFromResource(tvRoomTitle, R.color.black)) : (getColorFromResource(tvRoomTitle, R.color.white));
                    // read data.isChecked() ? @color/black : @color/white
                    tvTagsResourcesGetColorBlackTvTagsResourcesGetColorWhiteDataIsChecked = ((_internalCallnotNoneDataChecked)) ? (getColorFromResource(tvTags, R.color.black)) : (getColorFromResource(tvTags, R.color.white));
                    // read data.isChecked() ? @color/black : @color/white
                    tvTitleResourcesGetColorBlackTvTitleResourcesGetColorWhiteDataIsChecked = ((_internalCallnotNoneDataChecked)) ? (getColorFromResource(tvTitle, R.color.black)) : (getColorFromResource(tvTitle, R.color.white));
                    // read data.isChecked() ? @color/black : @color/white
                    tvSessionResourcesGetColorBlackTvSessionResourcesGetColorWhiteDataIsChecked = ((_internalCallnotNoneDataChecked)) ? (getColorFromResource(tvSession, R.color.black)) : (getColorFromResource(tvSession, R.color.white));

                if((dirtyFlags & 0x3L) != 0) {
                        if(_internalCallnotNoneDataChecked) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }


                    // read data.isChecked() ? @drawable/bg_cell_selected : @drawable/bg_cell
                    androidxAppcompatWidgetLinearLayoutContextGetDrawableBgCellSelectedDataboo = _internalCallnotNoneDataChecked ? AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.bg_cell_selected) : AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.bg_cell);
        }
        // This uses the same mask as the computation above, so views are written only in a pass
        // that also computed their values. A pass with no bits set changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                    // The image name is passed as is, and it is null when no record is set.
                    com.dormetro.notebook.utils.Util.setProfile(this.ivProfile, dataImageName);
                    // The background drawable was loaded through the root view's context by
                    // AppCompatResources.
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidxAppcompatWidgetLinearLayoutContextGetDrawableBgCellSelectedDataboo);
                    // The room_ string resource, a space, then the class name. For example, class
                    // name "B2" gives the resource text followed by " B2".
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoomTitle, this.tvRoomTitle.getResources().getString(R.string.room_) + " " + dataClassname);
                    this.tvRoomTitle.setTextColor(tvRoomTitleResourcesGetColorBlackTvRoomTitleResourcesGetColorWhiteDataChecked);
                    // Example: session name "Morning", start "09:00" and end "10:30" give the
                    // session_ text followed by " Morning (09:00-10:30)".
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSession, this.tvSession.getResources().getString(R.string.session_) + " " + dataSessionName + " " + "(" + dataStartTime + "-" + dataEndTime + ")");
                    this.tvSession.setTextColor(tvSessionResourcesGetColorBlackTvSessionResourcesGetColorWhiteDataIsChecked);
                    // Receives the whole record, which may be null, rather than one of its fields.
                    com.dormetro.notebook.utils.Util.setCheckInOutIcon(this.tvStatus, data);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTags, this.tvTags.getResources().getString(R.string.tags_) + " " + dataTags);
                    this.tvTags.setTextColor(tvTagsResourcesGetColorBlackTvTagsResourcesGetColorWhiteDataIsChecked);
                    // First name, a space, then last name; for example, fname "A" and lname "B"
                    // give "A B".
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataFname + " " + dataLname);
                    this.tvTitle.setTextColor(tvTitleResourcesGetColorBlackTvTitleResourcesGetColorWhiteDataIsChecked);
        }
    }
}

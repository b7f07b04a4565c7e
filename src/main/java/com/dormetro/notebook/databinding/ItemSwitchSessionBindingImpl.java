/*
 * Binds one SwitchSessionData item to a row: a photo, student name, room, tags, current and next
 * session lines, and a status icon inside a ConstraintLayout root. setData stores the item, marks
 * bit 0x1 and requests a rebind, while invalidateAll marks bit 0x2. executeBindings takes and
 * clears those bits under the object lock, reads eleven properties from the item, builds display
 * strings from string resources and those values, and writes text, colors, backgrounds and the
 * profile image. The item's checked flag drives every text color and both drawables, switching the
 * row between its selected and unselected look.
 */
package com.dormetro.notebook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormetro.notebook.R;

public class ItemSwitchSessionBindingImpl extends ItemSwitchSessionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSwitchSessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The eight-slot array holds the root at 0 and the children at 1 to 7: 1 ivProfile, 2
        // tvTitle, 3 tvRoomTitle, 4 tvCurrentSession, 5 tvNextSession, 6 tvTags, 7 tvStatus, as
        // the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSwitchSessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[4]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[5]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[6]
            , (com.dormetro.notebook.views.TypefaceTextView) bindings[2]
            );
        this.ivProfile.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCurrentSession.setTag(null);
        this.tvNextSession.setTag(null);
        this.tvRoomTitle.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTags.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Runs after every view field is set so the first pass sees them all; it also replaces the
        // all-ones start value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1 comes from setData; executeBindings handles
                // either one the same way through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from any setData or invalidateAll call until executeBindings resets the
            // bits.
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
                setData((com.dormetro.notebook.web.response.SwitchSessionData) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setData(@Nullable com.dormetro.notebook.web.response.SwitchSessionData Data) {
        // The field is written outside the lock; only the dirty bit is guarded, and the views
        // change later when the rebind runs.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset in one locked step, so a setData during this pass leaves a new bit
        // and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSessionName = null;
        java.lang.String dataStudentName = null;
        java.lang.String tvCurrentSessionViewGetResourcesGetStringRCurrent_sessionParentDataSessionNameParentDataSessionName = null;
        boolean isChecked = false;
        android.graphics.drawable.Drawable tvStatusAndroidDrawableIcItemSelectTvStatusAndroidDrawableIcItemUnSelect = null;
        int tvCurrentSessionBAndroidColorBlackTvCurrentSessionCAndroidColorWhite = 0;
        java.lang.String dataStartTime = null;
        java.lang.String dataRoomName = null;
        java.lang.String tvNextSessionViewGetResourcesGetStringRNext_sessionDataCsName = null;
        java.lang.String dataTags = null;
        java.lang.String dataCsEndTime = null;
        java.lang.String dataEndTime = null;
        java.lang.String dataCsStartTime = null;
        java.lang.String dataStudentImagePath = null;
        java.lang.String dataCsName = null;
        int tvNextSessionAndroidColorBlackTvNextSessionAndroidColorWhite = 0;
        int tvTagsAndroidColorBlackTvTagsAndroidColorWhite = 0;
        com.dormetro.notebook.web.response.SwitchSessionData data = mData;
        int tvTitleAndroidColorBlackTvTitleAndroidColorWhite = 0;
        int tvRoomTitleAndroidColorBlackTvRoomTitleAndroidColorWhite = 0;
        android.graphics.drawable.Drawable mboundView0AndroidDrawableBgCellSelectedMboundView0AndroidDrawableBgCell = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every string null and isChecked false, giving white text, the
                // bg_cell background and the ic_item_un_select icon.
                if (data != null) {
                    // read data.sessionName
                    dataSessionName = data.getSessionName();
                    // read data.studentName
                    dataStudentName = data.getStudentName();
                    // read data.isChecked()
                    isChecked = data.isChecked();
                    // read data.startTime
                    dataStartTime = data.getStartTime();
                    // read data.roomName
                    dataRoomName = data.getRoomName();
                    // read data.tags
                    dataTags = data.getTags();
                    // read data.csEndTime
                    dataCsEndTime = data.getCsEndTime();
                    // read data.endTime
                    dataEndTime = data.getEndTime();
                    // read data.csStartTime
                    dataCsStartTime = data.getCsStartTime();
                    // read data.studentImagePath
                    dataStudentImagePath = data.getStudentImagePath();
                    // read data.csName
                    dataCsName = data.getCsName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isChecked) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read current_session_ + " " + data.sessionName + "(" + data.startTime + "-" + data.endTime + ")"
                tvCurrentSessionViewGetResourcesGetStringRCurrent_sessionParentDataSessionNameParentDataSessionName = (tvCurrentSession.getResources().getString(R.string.current_session_)) + (" ") + (dataSessionName) + ("(") + (dataStartTime) + ("-") + (dataEndTime) + (")");
                // read data.isChecked ? @color/black : @color/white
                tvCurrentSessionBAndroidColorBlackTvCurrentSessionCAndroidColorWhite = ((isChecked) ? (getColorFromResource(tvCurrentSession, R.color.black)) : (getColorFromResource(tvCurrentSession, R.color.white)));
                // read data.isChecked ? @color/black : @color/white
                tvNextSessionAndroidColorBlackTvNextSessionAndroidColorWhite = ((isChecked) ? (getColorFromResource(tvNextSession, R.color.black)) : (getColorFromResource(tvNextSession, R.color.white)));
                // read data.isChecked ? @color/black : @color/white
                tvTagsAndroidColorBlackTvTagsAndroidColorWhite = ((isChecked) ? (getColorFromResource(tvTags, R.color.black)) : (getColorFromResource(tvTags, R.color.white)));
                // read data.isChecked ? @drawable/bg_cell_selected : @drawable/bg_cell
                mboundView0AndroidDrawableBgCellSelectedMboundView0AndroidDrawableBgCell = ((isChecked) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_cell_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_cell)));
                // read data.isChecked ? @color/black : @color/white
                tvTitleAndroidColorBlackTvTitleAndroidColorWhite = ((isChecked) ? (getColorFromResource(tvTitle, R.color.black)) : (getColorFromResource(tvTitle, R.color.white)));
                // read data.isChecked ? @color/black : @color/white
                tvRoomTitleAndroidColorBlackTvRoomTitleAndroidColorWhite = ((isChecked) ? (getColorFromResource(tvRoomTitle, R.color.black)) : (getColorFromResource(tvRoomTitle, R.color.white)));
                // read data.isChecked ? @drawable/ic_item_select : @drawable/ic_item_un_select
                tvStatusAndroidDrawableIcItemSelectTvStatusAndroidDrawableIcItemUnSelect = ((isChecked) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(tvStatus.getContext(), R.drawable.ic_item_select)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(tvStatus.getContext(), R.drawable.ic_item_un_select)));
                // read next_session_ + " " + data.csName + "(" + data.csStartTime + "-" + data.csEndTime + ")"
                tvNextSessionViewGetResourcesGetStringRNext_sessionDataCsName = (tvNextSession.getResources().getString(R.string.next_session_)) + (" ") + (dataCsName) + ("(") + (dataCsStartTime) + ("-") + (dataCsEndTime) + (")");
        }
        // Applied only when bit 0x1 or 0x2 was set. Room and tags lines are built inline as the
        // resource label, a space and the value, so roomName "B2" gives label + " B2", and a null
        // value prints as "null". The current-session line is label, space, name, then start and
        // end in parentheses: sessionName "Math", startTime "09:00", endTime "10:00" give label +
        // " Math(09:00-10:00)"; the next-session line uses the cs values the same way.
        if ((dirtyFlags & 0x3L) != 0) {

            // Util.setProfile receives the image path for ivProfile; the path is null when the
            // item is null.
            com.dormetro.notebook.utils.Util.setProfile(this.ivProfile, dataStudentImagePath);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidDrawableBgCellSelectedMboundView0AndroidDrawableBgCell);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentSession, tvCurrentSessionViewGetResourcesGetStringRCurrent_sessionParentDataSessionNameParentDataSessionName);
            this.tvCurrentSession.setTextColor(tvCurrentSessionBAndroidColorBlackTvCurrentSessionCAndroidColorWhite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNextSession, tvNextSessionViewGetResourcesGetStringRNext_sessionDataCsName);
            this.tvNextSession.setTextColor(tvNextSessionAndroidColorBlackTvNextSessionAndroidColorWhite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoomTitle, (((tvRoomTitle.getResources().getString(R.string.room_)) + (" ")) + (dataRoomName)));
            this.tvRoomTitle.setTextColor(tvRoomTitleAndroidColorBlackTvRoomTitleAndroidColorWhite);
            // The select or unselect icon is applied as the background drawable of tvStatus.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvStatus, tvStatusAndroidDrawableIcItemSelectTvStatusAndroidDrawableIcItemUnSelect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTags, (((tvTags.getResources().getString(R.string.tags_)) + (" ")) + (dataTags)));
            this.tvTags.setTextColor(tvTagsAndroidColorBlackTvTagsAndroidColorWhite);
            // tvTitle shows the student name, black when checked and white otherwise, like the
            // other four text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataStudentName);
            this.tvTitle.setTextColor(tvTitleAndroidColorBlackTvTitleAndroidColorWhite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds an AbsenteeStudentData item to a mark-absentee row showing the student name, room, session
 * with its time range, tags, a profile image and a status icon. The item's checked state switches
 * four text colours and the row background. setData marks bit 0x1 and invalidateAll marks bit 0x2,
 * and each schedules a rebind. executeBindings takes and clears the flags under the instance lock;
 * when either bit is set, it calls every getter once and writes every view. The profile image and
 * status icon are handed to Util helpers, and the text lines are joined from string resources and
 * item fields.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.dormetro.notebook.R;
import com.dormetro.notebook.utils.Util;
import com.dormetro.notebook.views.TypefaceTextView;
import com.dormetro.notebook.web.response.AbsenteeStudentData;

public class ItemMarkAbsenteeBindingImpl extends ItemMarkAbsenteeBinding {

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
     * mapBindings finds seven views by their layout tags, in this index order: profile 1, title 2,
     * room 3, session 4, tags 5, status 6, with the root at 0. This order must match the layout,
     * and a view of the wrong type at an index fails the cast.
     */
    public ItemMarkAbsenteeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMarkAbsenteeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            , (TypefaceTextView) bindings[3]
            , (TypefaceTextView) bindings[4]
            , (AppCompatImageView) bindings[6]
            , (TypefaceTextView) bindings[5]
            , (TypefaceTextView) bindings[2]
            );
        // The lookup tags are cleared once the views are found. invalidateAll at the end makes the
        // first pass fill every view even without a setData call.
        this.ivProfile.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRoomTitle.setTag(null);
        this.tvSession.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTags.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with only the full-refresh bit, which
                // executeBindings tests through mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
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
        // Id 2 matches the id that setData sends to notifyPropertyChanged. Other ids return false
        // and leave the item unchanged.
        if (2 == variableId) {
            setData((AbsenteeStudentData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable AbsenteeStudentData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. executeBindings rebinds every view for it,
            // exactly as for bit 0x2, so there is no per-field update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field, so these callbacks never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setData during this pass leaves new bits
        // for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataSessionName = null;
        String dataEndTime = null;
        String tags_stringTagsColonDataTags = null;
        String dataStudentImagePath = null;
        int roomTitleAndroidColorBlackRoomTitleAndroidColorWhite = 0;
        int tvSessionAndroidColorBlackTvSessionAndroidColorWhite = 0;
        String dataRoomName = null;
        int tvTagsAndroidColorBlackTvTagsAndroidColorWhite = 0;
        int tvTitleAndroidColorBlackTvTitleAndroidColorWhite = 0;
        String tvSessionAndroidSessionString = null;
        String roomTitleAndroidRoomString = null;
        String dataStudentName = null;
        boolean dataIsChecked = false;
        String dataSessionNameStringOpenBracketDataStartTime = null;
        String dataTags = null;
        String dataStartTime = null;
        AbsenteeStudentData data = mData;
        Drawable mboundView0AndroidDrawableTrueMboundView0AndroidDrawableFalse = null;
        String currentSessionNameStringColonInSessionNameStringEndTimeStringDashStringEndTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null and isChecked stays false, so the
                // unchecked colours and the bg_cell background are used. The text lines are still
                // built from those nulls.
                if (data != null) {
                    // read data.getSessionName()
                    dataSessionName = data.getSessionName();
                    // read data.getStudentName()
                    dataStudentName = data.getStudentName();
                    // read data.isChecked()
                    dataIsChecked = data.isChecked();
                    // read data.getStartTime()
                    dataStartTime = data.getStartTime();
                    // read data.getRoomName()
                    dataRoomName = data.getRoomName();
                    // read data.getTags()
                    dataTags = data.getTags();
                    // read data.getEndTime()
                    dataEndTime = data.getEndTime();
                    // read data.getStudentImagePath()
                    dataStudentImagePath = data.getStudentImagePath();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsChecked) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
                // read session_ + " " + data.getSessionName()
                tvSessionAndroidSessionString = tvSession.getResources().getString(R.string.session_) + " " + dataSessionName;
                // read room_ + " " + data.getRoomName()
                roomTitleAndroidRoomString = tvRoomTitle.getResources().getString(R.string.room_) + " " + dataRoomName;
                // read tags_ + " " + data.getTags()
                tags_stringTagsColonDataTags = tvTags.getResources().getString(R.string.tags_) + " " + dataTags;
                // read session_ + " " + data.getSessionName() + " ("
                dataSessionNameStringOpenBracketDataStartTime = tvSessionAndroidSessionString + " (";
                // read session_ + " " + data.getSessionName() + " (" + data.getStartTime()
                dataSessionNameStringOpenBracketDataStartTime = ((dataSessionNameStringOpenBracketDataStartTime) + (dataStartTime));
                // read session_ + " " + data.getSessionName() + " (" + data.getStartTime() + "-"
                dataSessionNameStringOpenBracketDataStartTime = (dataSessionNameStringOpenBracketDataStartTime) + ("-");
                // read session_ + " " + data.getSessionName() + " (" + data.getStartTime() + "-" + data.getEndTime()
                dataSessionNameStringOpenBracketDataStartTime = ((dataSessionNameStringOpenBracketDataStartTime) + (dataEndTime));
                // read session_ + " " + data.getSessionName() + " (" + data.getStartTime() + "-" + data.getEndTime() + ")"
                currentSessionNameStringColonInSessionNameStringEndTimeStringDashStringEndTime = (dataSessionNameStringOpenBracketDataStartTime) + (")");


                // read data.isChecked() ? @color/black : @color/white
                roomTitleAndroidColorBlackRoomTitleAndroidColorWhite = dataIsChecked ? getColorFromResource(tvRoomTitle, R.color.black) : getColorFromResource(tvRoomTitle, R.color.white);
                // read data.isChecked() ? @color/black : @color/white
                tvSessionAndroidColorBlackTvSessionAndroidColorWhite = dataIsChecked ? getColorFromResource(tvSession, R.color.black) : getColorFromResource(tvSession, R.color.white);
                // read data.isChecked() ? @color/black : @color/white
                tvTagsAndroidColorBlackTvTagsAndroidColorWhite = dataIsChecked ? getColorFromResource(tvTags, R.color.black) : getColorFromResource(tvTags, R.color.white);
                // read data.isChecked() ? @color/black : @color/white
                tvTitleAndroidColorBlackTvTitleAndroidColorWhite = dataIsChecked ? getColorFromResource(tvTitle, R.color.black) : getColorFromResource(tvTitle, R.color.white);
                // read data.isChecked() ? @drawable/bg_cell_selected : @drawable/bg_cell
                mboundView0AndroidDrawableTrueMboundView0AndroidDrawableFalse = AppCompatResources.getDrawable(mboundView0.getContext(), dataIsChecked ? R.drawable.bg_cell_selected : R.drawable.bg_cell);
        }
        // Either dirty bit writes all seven views together in this one block.
        if ((dirtyFlags & 0x3L) != 0) {

            // Util.setProfile receives the path as read, which is null when the item is null.
            Util.setProfile(this.ivProfile, dataStudentImagePath);
            // Checked items show black text in all four text views on bg_cell_selected. Unchecked
            // or null items show white text on bg_cell.
            ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidDrawableTrueMboundView0AndroidDrawableFalse);
            // The room and tags lines are the room_ or tags_ string, a space, then the field. Java
            // concatenation turns a null field into the text "null".
            TextViewBindingAdapter.setText(this.tvRoomTitle, roomTitleAndroidRoomString);
            this.tvRoomTitle.setTextColor(roomTitleAndroidColorBlackRoomTitleAndroidColorWhite);
            // Example: session "Math", start "09:00" and end "10:00" give the session_ string
            // followed by " Math (09:00-10:00)". The brackets and dash are added even when a time
            // is null.
            TextViewBindingAdapter.setText(this.tvSession, currentSessionNameStringColonInSessionNameStringEndTimeStringDashStringEndTime);
            this.tvSession.setTextColor(tvSessionAndroidColorBlackTvSessionAndroidColorWhite);
            // The whole item, possibly null, is passed rather than a single field. The status icon
            // is therefore chosen inside Util.setAbsenteeIcon, not from isChecked here.
            Util.setAbsenteeIcon(this.tvStatus, data);
            TextViewBindingAdapter.setText(this.tvTags, tags_stringTagsColonDataTags);
            this.tvTags.setTextColor(tvTagsAndroidColorBlackTvTagsAndroidColorWhite);
            TextViewBindingAdapter.setText(this.tvTitle, dataStudentName);
            this.tvTitle.setTextColor(tvTitleAndroidColorBlackTvTitleAndroidColorWhite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Shows draft bathroom records in a RecyclerView, one row per DraftBathroomModel. Each row carries
 * the bathroom time, a formatted update time and up to three circular photos of the students the
 * record reports. onBindViewHolder reads the model at the row's position, flattens its grouped
 * student lists into one list and hands that list to manageImageView. manageImageView decides
 * which photo slots and whether the see-others label are visible. Edit, delete and see-others taps
 * go from the ViewHolder to the Callback set through setCallback, carrying the row's adapter
 * position.
 */
package com.dormetro.notebook.adapter.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.R;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.model.staff.DraftBathroomModel;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;

import java.util.ArrayList;

public class DraftBathroomAdapter extends RecyclerView.Adapter<DraftBathroomAdapter.ViewHolder> {
    /**
     * Used for Glide requests and for building each CircleTransform. The row layout is inflated
     * from the parent's context instead.
     */
    private Context mContext;
    /**
     * Stored as passed, not copied. getItemCount and onBindViewHolder read it directly, so the
     * caller's list is the data source.
     */
    private ArrayList<DraftBathroomModel> mList;
    /**
     * Receives every edit, delete and see-others tap. It is assigned only in setCallback, never in
     * the constructor.
     */
    private Callback mCallback;

    public DraftBathroomAdapter(Context mContext, ArrayList<DraftBathroomModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The new ViewHolder
        // binds its fields from this row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_draft_bathroom_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        DraftBathroomModel draftBathroomModel = mList.get(position);

        holder.tv_feeling.setText(draftBathroomModel.getBathroomTime());
        // The update time is passed with a full date-time pattern and an hour, minute and am/pm
        // pattern. Only the converted result follows the fixed label.
        holder.tv_date.setText("Updated Time: " + CommonUtils.getFormatedDateWithTimezone(draftBathroomModel.getUpdatedDate(), "yyyy-MM-dd HH:mm:ss", "h:mm aaa"));

        // A null and an empty group list are handled alike: the photo logic is skipped and the
        // photo row is hidden.
        if (draftBathroomModel.getReportStudent() != null && draftBathroomModel.getReportStudent().size() > 0) {
            ArrayList<ApplyStudent> reportList = new ArrayList<>();
            // Students of every group are concatenated in group order. With groups of 2 and 3
            // students, reportList holds 5 entries, the first group's two coming first.
            for (ApplyStudentData applyStudentData : draftBathroomModel.getReportStudent()) {
                reportList.addAll(applyStudentData.getStudents());
            }
            // A non-empty group list may still contain no students. The container is then hidden,
            // and manageImageView, which has no branch for size 0, changes nothing.
            holder.ll_images.setVisibility(reportList.isEmpty() ? View.GONE : View.VISIBLE);
            manageImageView(holder, reportList);
        } else {
            holder.ll_images.setVisibility(View.GONE);
        }
    }

    /**
     * Every branch sets all three photo slots and the see-others label explicitly, because holders
     * are recycled and would otherwise keep a previous row's visibility. With n students, slots 1
     * to min(n, 3) show the first students' photos. For 5 students the slots show entries 0, 1 and
     * 2 and tv_see_others becomes visible. For exactly 3 students it stays hidden.
     */
    private void manageImageView(ViewHolder holder, ArrayList<ApplyStudent> reportStudentList) {
        if (reportStudentList.size() == 1) {
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.GONE);
            holder.iv_image3.setVisibility(View.GONE);
            holder.tv_see_others.setVisibility(View.GONE);

            // Each photo is cropped to a circle by CircleTransform. The profile placeholder is
            // shown while loading and again if loading fails.
            Glide.with(mContext).load(reportStudentList.get(0).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image)).into(holder.iv_image1);
        } else if (reportStudentList.size() == 2) {
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.VISIBLE);
            holder.iv_image3.setVisibility(View.GONE);
            holder.tv_see_others.setVisibility(View.GONE);

            Glide.with(mContext).load(reportStudentList.get(0).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image)).into(holder.iv_image1);
            Glide.with(mContext).load(reportStudentList.get(1).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image)).into(holder.iv_image2);
        } else if (reportStudentList.size() == 3) {
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.VISIBLE);
            holder.iv_image3.setVisibility(View.VISIBLE);
            holder.tv_see_others.setVisibility(View.GONE);

            Glide.with(mContext).load(reportStudentList.get(0).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image)).into(holder.iv_image1);
            Glide.with(mContext).load(reportStudentList.get(1).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image)).into(holder.iv_image2);
            Glide.with(mContext).load(reportStudentList.get(2).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image)).into(holder.iv_image3);
        } else if (reportStudentList.size() > 3) {
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.VISIBLE);
            holder.iv_image3.setVisibility(View.VISIBLE);
            holder.tv_see_others.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(reportStudentList.get(0).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image)).into(holder.iv_image1);
            Glide.with(mContext).load(reportStudentList.get(1).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image)).into(holder.iv_image2);
            Glide.with(mContext).load(reportStudentList.get(2).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image)).into(holder.iv_image3);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the shared list on every call.
        return mList.size();
    }


    /**
     * Declared non-static so its click handlers can reach the adapter's mCallback.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_see_others)
        TextView tv_see_others;
        @BindView(R.id.tv_feeling)
        TextView tv_feeling;

        @BindView(R.id.ll_images)
        LinearLayout ll_images;
        @BindView(R.id.iv_image1)
        ImageView iv_image1;
        @BindView(R.id.iv_image2)
        ImageView iv_image2;
        @BindView(R.id.iv_image3)
        ImageView iv_image3;

        private View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            view = itemView;
            // Creates DraftBathroomAdapter$ViewHolder_ViewBinding for this holder, which fills the
            // @BindView fields and routes taps to the @OnClick methods below.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_edit)
        void onClickEdit(View v) {
            // The position is read at tap time rather than captured during bind, so it follows
            // moves and removals in the adapter.
            mCallback.onClickEditItem(this.getAdapterPosition());
        }

        @OnClick(R.id.tv_delete)
        void onClickDelete(View v) {
            mCallback.onClickDeleteItem(this.getAdapterPosition());
        }

        @OnClick(R.id.tv_see_others)
        void onClickSeeOthers(View v) {
            mCallback.onClickSeeOthers(this.getAdapterPosition());
        }
    }

    /**
     * Each method receives the adapter position of the tapped row. Because onBindViewHolder uses
     * mList.get(position), the receiver can use that position as an index into the list given to
     * the constructor.
     */
    public interface Callback {
        void onClickEditItem(int position);

        void onClickDeleteItem(int position);

        void onClickSeeOthers(int position);
    }
}

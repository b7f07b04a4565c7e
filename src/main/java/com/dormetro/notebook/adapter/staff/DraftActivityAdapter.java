/*
 * Lists draft activity entries in a RecyclerView, one row per DraftActivityModel in the list
 * passed to the constructor. Each row shows the comment, the update time reformatted to a clock
 * time, and up to three circular avatars of the students gathered from all of the entry's
 * report-student groups. ButterKnife wires the ViewHolder's views and click handlers, and those
 * handlers forward the row's current adapter position to the Callback. setCallback must therefore
 * be called before any edit, delete or see-others tap.
 */
package com.dormetro.notebook.adapter.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.R;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.model.staff.DraftActivityModel;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;

import java.util.ArrayList;

public class DraftActivityAdapter extends RecyclerView.Adapter<DraftActivityAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Held by reference and not copied, so the caller's later edits to this list are what
     * getItemCount and onBindViewHolder see once the adapter is notified.
     */
    private ArrayList<DraftActivityModel> mList;
    private Callback mCallback;

    public DraftActivityAdapter(Context activity, ArrayList<DraftActivityModel> list) {
        this.mContext = activity;
        this.mList = list;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public DraftActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_draft_activity_item, parent, false);
        return new DraftActivityAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DraftActivityAdapter.ViewHolder holder, final int position) {
        DraftActivityModel item = mList.get(position);
        holder.tv_comment.setText(item.getActivityComment());
        // The stored value is parsed with the pattern yyyy-MM-dd HH:mm:ss and only the time is
        // shown. For example, 14:05:00 is formatted by h:mm aaa as 2:05 PM, subject to whatever
        // timezone conversion CommonUtils applies.
        holder.tv_date.setText("Updated Time: " + CommonUtils.getFormatedDateWithTimezone(item.getUpdatedDate(), "yyyy-MM-dd HH:mm:ss", "h:mm aaa"));

        // Students from every ApplyStudentData group are flattened into one list. Two groups of 2
        // and 3 students therefore count as 5, which shows three avatars plus see others.
        if (item.getReportStudent() != null && item.getReportStudent().size() > 0) {
            ArrayList<ApplyStudent> reportStudentList = new ArrayList<>();
            for (ApplyStudentData data : item.getReportStudent()) {
                reportStudentList.addAll(data.getStudents());
            }
            // The groups can all be empty, which leaves the flattened list empty. Hiding ll_images
            // in that case keeps a recycled row from showing the previous entry's avatars, since
            // manageImageView changes nothing for size 0.
            holder.ll_images.setVisibility(reportStudentList.isEmpty() ? View.GONE : View.VISIBLE);
            manageImageView(holder, reportStudentList);
        } else {
            // Hidden in this branch too, because rows are recycled and ll_images may still be
            // visible from an earlier bind.
            holder.ll_images.setVisibility(View.GONE);
        }
    }

    // Shows up to three student avatars; "see others" appears when there are more
    private void manageImageView(ViewHolder holder, ArrayList<ApplyStudent> reportStudentList){
        // Each branch sets all four visibilities itself because the holder may be recycled from a
        // row with a different count. Avatars are loaded in list order into iv_image1 to
        // iv_image3.
        if (reportStudentList.size() == 1) {
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.GONE);
            holder.iv_image3.setVisibility(View.GONE);
            holder.tv_see_others.setVisibility(View.GONE);

            // CircleTransform crops the avatar to a circle, and the profile placeholder shows both
            // while loading and when the path fails to load.
            Glide.with(mContext).load(reportStudentList.get(0).getStudentImagePath()).
                    apply(new RequestOptions().transform(new CircleTransform(mContext)).
                            placeholder(R.drawable.profile_placeholder_image).
                            error(R.drawable.profile_placeholder_image)).
                    into(holder.iv_image1);
        } else if (reportStudentList.size() == 2) {
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.VISIBLE);
            holder.iv_image3.setVisibility(View.GONE);
            holder.tv_see_others.setVisibility(View.GONE);

            Glide.with(mContext).load(reportStudentList.get(0).getStudentImagePath()).
                    apply(new RequestOptions().transform(new CircleTransform(mContext)).
                            placeholder(R.drawable.profile_placeholder_image).
                            error(R.drawable.profile_placeholder_image)).
                    into(holder.iv_image1);

            Glide.with(mContext).load(reportStudentList.get(1).getStudentImagePath()).
                    apply(new RequestOptions().transform(new CircleTransform(mContext)).
                            placeholder(R.drawable.profile_placeholder_image).
                            error(R.drawable.profile_placeholder_image)).
                    into(holder.iv_image2);

        } else if (reportStudentList.size() == 3) {
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.VISIBLE);
            holder.iv_image3.setVisibility(View.VISIBLE);
            holder.tv_see_others.setVisibility(View.GONE);

            Glide.with(mContext).load(reportStudentList.get(0).getStudentImagePath()).
                    apply(new RequestOptions().transform(new CircleTransform(mContext)).
                            placeholder(R.drawable.profile_placeholder_image).
                            error(R.drawable.profile_placeholder_image)).
                    into(holder.iv_image1);

            Glide.with(mContext).load(reportStudentList.get(1).getStudentImagePath()).
                    apply(new RequestOptions().transform(new CircleTransform(mContext)).
                            placeholder(R.drawable.profile_placeholder_image).
                            error(R.drawable.profile_placeholder_image)).
                    into(holder.iv_image2);

            Glide.with(mContext).load(reportStudentList.get(2).getStudentImagePath()).
                    apply(new RequestOptions().transform(new CircleTransform(mContext)).
                            placeholder(R.drawable.profile_placeholder_image).
                            error(R.drawable.profile_placeholder_image)).
                    into(holder.iv_image3);

        } else if (reportStudentList.size() > 3) {
            // Above three, only the first three students get avatars and the rest are reached
            // through tv_see_others. For example, 7 students show indices 0 to 2 plus the
            // see-others link.
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.VISIBLE);
            holder.iv_image3.setVisibility(View.VISIBLE);
            holder.tv_see_others.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(reportStudentList.get(0).getStudentImagePath()).
                    apply(new RequestOptions().transform(new CircleTransform(mContext)).
                            placeholder(R.drawable.profile_placeholder_image).
                            error(R.drawable.profile_placeholder_image)).
                    into(holder.iv_image1);

            Glide.with(mContext).load(reportStudentList.get(1).getStudentImagePath()).
                    apply(new RequestOptions().transform(new CircleTransform(mContext)).
                            placeholder(R.drawable.profile_placeholder_image).
                            error(R.drawable.profile_placeholder_image)).
                    into(holder.iv_image2);

            Glide.with(mContext).load(reportStudentList.get(2).getStudentImagePath()).
                    apply(new RequestOptions().transform(new CircleTransform(mContext)).
                            placeholder(R.drawable.profile_placeholder_image).
                            error(R.drawable.profile_placeholder_image)).
                    into(holder.iv_image3);
        }
    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_see_others)
        TextView tv_see_others;
        @BindView(R.id.ll_images)
        LinearLayout ll_images;
        @BindView(R.id.iv_image1)
        ImageView iv_image1;
        @BindView(R.id.iv_image2)
        ImageView iv_image2;
        @BindView(R.id.iv_image3)
        ImageView iv_image3;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.tv_date)
        TextView tv_date;
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.tv_edit)
        void onClickEdit(View view) {
            // getAdapterPosition is read at click time rather than captured at bind, so the index
            // stays right after items move. It can be NO_POSITION if the row is being removed.
            mCallback.onClickEditItem(getAdapterPosition());
        }

        @OnClick(R.id.tv_delete)
        void onClickDelete(View view) {
            mCallback.onClickDeleteItem(getAdapterPosition());
        }

        @OnClick(R.id.tv_see_others)
        void onClickSeeOthers(View view) {
            mCallback.onClickSeeOthers(getAdapterPosition());
        }


    }

    /**
     * Each method receives the adapter position of the tapped row, which is an index into the list
     * given to the constructor, and must resolve the entry itself.
     */
    public interface Callback {
        void onClickSeeOthers(int position);

        void onClickEditItem(int position);

        void onClickDeleteItem(int position);
    }
}

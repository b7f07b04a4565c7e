/*
 * Shows DraftReminderModel items as rows with the reminder title, the comment, the updated time
 * and up to three round student photos. onBindViewHolder merges each item's per-room student
 * groups into one list. manageImageView then decides how many photo slots appear and whether the
 * see-others link is shown. Edit, delete and see-others taps report the row's adapter position to
 * the Callback given to setCallback. The click handlers call that Callback directly, so it must be
 * set before the rows can be tapped.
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
import com.dormetro.notebook.model.staff.DraftReminderModel;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;

import java.util.ArrayList;

public class DraftReminderAdapter extends RecyclerView.Adapter<DraftReminderAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is kept by reference, so the caller changes rows by changing this list and
     * then notifying the adapter.
     */
    private ArrayList<DraftReminderModel> mList;
    private Callback mCallback;


    public DraftReminderAdapter(Context mContext, ArrayList<DraftReminderModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Must be called before the user can tap a row, since the click handlers call mCallback
     * without checking for null.
     */
    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public DraftReminderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach=false gives the row the parent's layout params while leaving
        // the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_draft_reminder_item, parent, false);

        return new DraftReminderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DraftReminderAdapter.ViewHolder holder, int position) {

        DraftReminderModel data = mList.get(position);

        holder.tv_comment.setText(data.getReminderComment());
        holder.tv_reminder.setText(data.getReminderTitle());

        // The stored value is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown with h:mm aaa,
        // so only the hour, minutes and AM/PM marker are kept and the date is dropped.
        String timeString = CommonUtils.getFormatedDateWithTimezone(data.getUpdatedDate(), "yyyy-MM-dd HH:mm:ss", "h:mm aaa");
        holder.tv_date.setText("Updated Time: " + timeString);

        // Students are pooled across all room groups so that the slots count the total. For
        // example, groups of 2 and 3 students give 5, which shows three photos plus the see-others
        // link.
        if (data.getReportStudent() != null && data.getReportStudent().size() > 0) {

            ArrayList<ApplyStudent> reportStudentList = new ArrayList<>();

            for (ApplyStudentData roomstudents : data.getReportStudent()) {
                reportStudentList.addAll(roomstudents.getStudents());
            }

            // Every group can still be empty even when there are groups, so visibility follows the
            // merged list rather than the group count.
            holder.ll_images.setVisibility(reportStudentList.isEmpty() ? View.GONE : View.VISIBLE);
            // With an empty list no branch in manageImageView matches and the slots keep their old
            // state, which does not matter because the strip is hidden.
            manageImageView(holder, reportStudentList);
        } else {
            holder.ll_images.setVisibility(View.GONE);
        }
    }

    /**
     * Picks a branch by list size: 1, 2 and 3 fill that many slots and hide the link, and anything
     * above 3 fills all three slots and shows the link.
     */
    private void manageImageView(ViewHolder holder, ArrayList<ApplyStudent> reportStudentList) {

        // Each branch sets the visibility of all three slots and the link, because a recycled
        // holder would otherwise keep the previous row's state.
        if (reportStudentList.size() == 1) {
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.GONE);
            holder.iv_image3.setVisibility(View.GONE);
            holder.tv_see_others.setVisibility(View.GONE);

            // The photo is cropped to a circle, and the profile placeholder appears while it loads
            // and also when loading fails.
            Glide.with(mContext).load(reportStudentList.get(0).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext))
                            .placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image1);

        } else if (reportStudentList.size() == 2) {
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.VISIBLE);
            holder.iv_image3.setVisibility(View.GONE);
            holder.tv_see_others.setVisibility(View.GONE);

            Glide.with(mContext).load(reportStudentList.get(0).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext))
                            .placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image1);

            Glide.with(mContext).load(reportStudentList.get(1).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext))
                            .placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image2);

        } else if (reportStudentList.size() == 3) {

            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.VISIBLE);
            holder.iv_image3.setVisibility(View.VISIBLE);
            holder.tv_see_others.setVisibility(View.GONE);

            Glide.with(mContext).load(reportStudentList.get(0).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext))
                            .placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image1);

            Glide.with(mContext).load(reportStudentList.get(1).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext))
                            .placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image2);

            Glide.with(mContext).load(reportStudentList.get(2).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext))
                            .placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image3);

        } else if (reportStudentList.size() > 3) {

            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.VISIBLE);
            holder.iv_image3.setVisibility(View.VISIBLE);
            holder.tv_see_others.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(reportStudentList.get(0).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext))
                            .placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image1);
            Glide.with(mContext).load(reportStudentList.get(1).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext))
                            .placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image2);
            Glide.with(mContext).load(reportStudentList.get(2).getStudentImagePath())
                    .apply(new RequestOptions().transform(new CircleTransform(mContext))
                            .placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image3);
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * An inner, non-static class, so its click handlers can reach the adapter's mCallback.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View view;

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.tv_see_others)
        TextView tv_see_others;

        @BindView(R.id.ll_images)
        LinearLayout ll_images;

        @BindView(R.id.iv_image3)
        ImageView iv_image3;

        @BindView(R.id.iv_image2)
        ImageView iv_image2;

        @BindView(R.id.iv_image1)
        ImageView iv_image1;


        @BindView(R.id.tv_reminder)
        TextView tv_reminder;

        @BindView(R.id.tv_comment)
        TextView tv_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // Fills the annotated fields and wires the three @OnClick handlers through the binding
            // class for this holder.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_edit)
        void onClickEdit(View view) {

            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row is not bound to
            // a position, for example right after a removal, so the callback may receive -1.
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
     * Receives the adapter position of the row whose button was tapped, and the receiver looks the
     * item up in its own list.
     */
    public interface Callback {
        void onClickEditItem(int position);

        void onClickDeleteItem(int position);

        void onClickSeeOthers(int position);
    }


}

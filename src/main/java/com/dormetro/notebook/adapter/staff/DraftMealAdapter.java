/*
 * Lists draft meal records in a RecyclerView, one row per DraftMealModel. Each row shows the meal
 * type name, a formatted update time and up to three circular photos of reported students.
 * onBindViewHolder takes the model at the bound position, merges the students of all its groups
 * into one list and passes it to manageImageView. manageImageView sets which photo slots and
 * whether the see-others label are shown. The ViewHolder sends edit, delete and see-others taps,
 * with the row's adapter position, to the Callback registered via setCallback.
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
import com.dormetro.notebook.model.staff.DraftMealModel;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;

import java.util.ArrayList;

public class DraftMealAdapter extends RecyclerView.Adapter<DraftMealAdapter.ViewHolder> {
    /**
     * Supplies the context for Glide and CircleTransform. Row inflation uses the parent's context.
     */
    private Context mContext;
    /**
     * Holds the caller's list itself rather than a copy; the item count and each bind read from
     * it.
     */
    private ArrayList<DraftMealModel> mList;
    /**
     * Target of all row taps. Only setCallback assigns it.
     */
    private Callback mCallback;

    public DraftMealAdapter(Context mContext, ArrayList<DraftMealModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_draft_meal_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        DraftMealModel draftMealModel = mList.get(position);

        holder.tv_meal_type.setText(draftMealModel.getMeal_type_name());
        // Two patterns are handed to the formatting helper, a full date-time one and an hour,
        // minute and am/pm one. The text shown is the fixed label followed by the helper's result.
        holder.tv_date.setText("Updated Time: " + CommonUtils.getFormatedDateWithTimezone(draftMealModel.getUpdatedDate(), "yyyy-MM-dd HH:mm:ss", "h:mm aaa"));

        // Both a missing and an empty group list hide the photo row without calling
        // manageImageView.
        if (draftMealModel.getReportStudent() != null && draftMealModel.getReportStudent().size() > 0) {
            ArrayList<ApplyStudent> reportList = new ArrayList<>();
            // Groups are flattened in order. For example, groups holding 1 and 4 students give a
            // five-entry list starting with the first group's student.
            for (ApplyStudentData applyStudentData : draftMealModel.getReportStudent()) {
                reportList.addAll(applyStudentData.getStudents());
            }
            // Groups that exist but hold no students still leave the list empty. The container is
            // then hidden, and manageImageView matches no branch for size 0.
            holder.ll_images.setVisibility(reportList.isEmpty() ? View.GONE : View.VISIBLE);
            manageImageView(holder, reportList);
        } else {
            holder.ll_images.setVisibility(View.GONE);
        }
    }

    /**
     * Each branch writes the visibility of all three slots and the see-others label, since a
     * recycled holder would otherwise show a prior row's state. Worked cases: 1 student shows slot
     * 1 only; 2 show slots 1 and 2; 3 show all three without the label; 4 or more show all three
     * plus tv_see_others, filled from entries 0, 1 and 2.
     */
    private void manageImageView(ViewHolder holder, ArrayList<ApplyStudent> reportStudentList) {
        if (reportStudentList.size() == 1) {
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.GONE);
            holder.iv_image3.setVisibility(View.GONE);
            holder.tv_see_others.setVisibility(View.GONE);

            // Photos are loaded with CircleTransform for a round crop. profile_placeholder_image
            // is used both while loading and when the load fails.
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
        // Counts the shared list at call time.
        return mList.size();
    }


    /**
     * Inner class so the click handlers can use the enclosing adapter's mCallback.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_see_others)
        TextView tv_see_others;
        @BindView(R.id.tv_meal_type)
        TextView tv_meal_type;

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
            // Instantiates DraftMealAdapter$ViewHolder_ViewBinding, which assigns the @BindView
            // fields and connects taps to the @OnClick handlers.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_edit)
        void onClickEdit(View v) {
            // getAdapterPosition is queried when tapped, so the reported index reflects any moves
            // or removals since the row was bound.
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
     * Each method gets the tapped row's adapter position. onBindViewHolder reads mList at that
     * same position, so the position can be used to look up the record in the list passed to the
     * constructor.
     */
    public interface Callback {
        void onClickEditItem(int position);

        void onClickDeleteItem(int position);

        void onClickSeeOthers(int position);
    }
}

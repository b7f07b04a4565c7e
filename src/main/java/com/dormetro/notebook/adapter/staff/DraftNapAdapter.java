/*
 * Lists DraftNapModel items as rows showing the nap start and end text, a duration computed from
 * them, the updated time and up to three circular avatars of the reported students.
 * onBindViewHolder merges every report group's students into one list and hides the avatar strip
 * when that list is empty. Otherwise manageImageView turns the list's size into visible avatar
 * slots and, above three, the see-others link. Row taps for edit, delete and see-others go from
 * the ViewHolder to the Callback set by setCallback, with the row's adapter position.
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
import com.dormetro.notebook.model.staff.DraftNapModel;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;

import java.util.ArrayList;

public class DraftNapAdapter extends RecyclerView.Adapter<DraftNapAdapter.ViewHolder> {

    /**
     * Supplies Glide, each CircleTransform and the duration text; inflation uses the parent's
     * context instead.
     */
    private Context mContext;
    /**
     * The caller's own list is kept, so the rows follow its contents once the adapter is notified
     * of changes.
     */
    private ArrayList<DraftNapModel> mList;

    /**
     * Stays null until setCallback; the click handlers call it unchecked, so it has to be set
     * before the list can be tapped.
     */
    private Callback mCallback;

    public DraftNapAdapter(Context mContext, ArrayList<DraftNapModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to parent here because RecyclerView adds the row itself, but parent still
        // shapes its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_draft_nap_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        DraftNapModel item = mList.get(position);
        holder.tv_time_from.setText(item.getNapStartTime());
        holder.tv_time_to.setText(item.getNapEndTime());
        // The start and end strings are shown as stored, and the same two values feed
        // CommonUtils.getTimeDifference for the duration text.
        holder.tv_difference.setText(CommonUtils.getTimeDifference(mContext, item.getNapStartTime(), item.getNapEndTime()));
        holder.tv_date.setText("Updated Time: " + CommonUtils.getFormatedDateWithTimezone(item.getUpdatedDate(), "yyyy-MM-dd HH:mm:ss", "h:mm aaa"));

        // Every path sets the strip's visibility, since a recycled holder would otherwise keep it
        // from an earlier item.
        if (item.getReportStudent() != null && item.getReportStudent().size() > 0) {
            // Flatten the students of every report group into one list
            ArrayList<ApplyStudent> reportStudentList = new ArrayList<>();
            for (ApplyStudentData data : item.getReportStudent()) {
                reportStudentList.addAll(data.getStudents());
            }
            // A report made of empty groups still hides the strip. Groups of 1 and 2 students, for
            // example, merge into 3 entries, which fills all three slots with no see-others link.
            holder.ll_images.setVisibility(reportStudentList.isEmpty() ? View.GONE : View.VISIBLE);
            manageImageView(holder, reportStudentList);
        } else {
            holder.ll_images.setVisibility(View.GONE);
        }

    }

    // Shows up to three student avatars; "see others" appears when there are more
    private void manageImageView(ViewHolder holder, ArrayList<ApplyStudent> reportStudentList) {
        // Only indexes 0 to 2 are loaded. Each branch fixes all four visibilities so a recycled
        // row cannot show a stale slot or link. An empty list matches no branch and leaves the
        // slots unchanged, and the caller has hidden ll_images for that case.
        if (reportStudentList.size() == 1) {
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.GONE);
            holder.iv_image3.setVisibility(View.GONE);
            holder.tv_see_others.setVisibility(View.GONE);

            // Circle-cropped avatars use profile_placeholder_image while loading and, through
            // error, when a load fails.
            RequestOptions options = new RequestOptions()
                    .transform(new CircleTransform(mContext))
                    .placeholder(R.drawable.profile_placeholder_image);

            Glide.with(mContext)
                    .load(reportStudentList.get(0).getStudentImagePath())
                    .apply(options.error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image1);

        } else if (reportStudentList.size() == 2) {
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.VISIBLE);
            holder.iv_image3.setVisibility(View.GONE);
            holder.tv_see_others.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions()
                    .transform(new CircleTransform(mContext))
                    .placeholder(R.drawable.profile_placeholder_image);

            Glide.with(mContext)
                    .load(reportStudentList.get(0).getStudentImagePath())
                    .apply(options.error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image1);

            Glide.with(mContext)
                    .load(reportStudentList.get(1).getStudentImagePath())
                    .apply(options.error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image2);

        } else if (reportStudentList.size() == 3) {
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.VISIBLE);
            holder.iv_image3.setVisibility(View.VISIBLE);
            holder.tv_see_others.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions()
                    .transform(new CircleTransform(mContext))
                    .placeholder(R.drawable.profile_placeholder_image);

            Glide.with(mContext)
                    .load(reportStudentList.get(0).getStudentImagePath())
                    .apply(options.error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image1);

            Glide.with(mContext)
                    .load(reportStudentList.get(1).getStudentImagePath())
                    .apply(options.error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image2);

            Glide.with(mContext)
                    .load(reportStudentList.get(2).getStudentImagePath())
                    .apply(options.error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image3);

        } else if (reportStudentList.size() > 3) {
            // More than three students: all three slots plus the see-others link, which hands the
            // row position to the Callback.
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.VISIBLE);
            holder.iv_image3.setVisibility(View.VISIBLE);
            holder.tv_see_others.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions()
                    .transform(new CircleTransform(mContext))
                    .placeholder(R.drawable.profile_placeholder_image);

            Glide.with(mContext)
                    .load(reportStudentList.get(0).getStudentImagePath())
                    .apply(options.error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image1);

            Glide.with(mContext)
                    .load(reportStudentList.get(1).getStudentImagePath())
                    .apply(options.error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image2);

            Glide.with(mContext)
                    .load(reportStudentList.get(2).getStudentImagePath())
                    .apply(options.error(R.drawable.profile_placeholder_image))
                    .into(holder.iv_image3);

        }
    }

    @Override
    public int getItemCount() {
        // Exactly one row per model in the list.
        return mList.size();
    }

    /**
     * Inner class so its handlers can use the enclosing adapter's mCallback.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time_from)
        TextView tv_time_from;
        @BindView(R.id.tv_time_to)
        TextView tv_time_to;
        @BindView(R.id.tv_difference)
        TextView tv_difference;
        @BindView(R.id.tv_date)
        TextView tv_date;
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
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Fills the annotated fields and attaches the @OnClick handlers for this row.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tv_edit)
        void onClickEdit(View v) {
            // The position may be RecyclerView.NO_POSITION (-1) while the data is changing; it is
            // forwarded as is.
            mCallback.onClickEditItem(getAdapterPosition());
        }

        @OnClick(R.id.tv_delete)
        void onClickDelete(View v) {
            mCallback.onClickDeleteItem(getAdapterPosition());
        }

        @OnClick(R.id.tv_see_others)
        void onClickSeeOthers(View v) {
            mCallback.onClickSeeOthers(getAdapterPosition());
        }
    }

    /**
     * Given through setCallback; every method takes the adapter position of the tapped row.
     */
    public interface Callback {
        void onClickEditItem(int position);

        void onClickDeleteItem(int position);

        void onClickSeeOthers(int position);
    }

}

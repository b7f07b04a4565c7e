/*
 * Shows students grouped into rooms: one section per room with its name as the header. Each
 * student row has a check-in indicator, name, room, sessions, publish time, six diary icons and a
 * round photo. Rows come from mFilterValues, which the filter from getFilter replaces with copies
 * of mValues matched by name. Taps on the View and Publish texts, and on the info icon through the
 * ButterKnife binding, go to the Callback given to setCallback, which must be set before any tap.
 */
package com.dormetro.notebook.adapter.staff;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.R;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;
import com.dormetro.notebook.web.response.ReportCenterDiaryData;

import java.util.ArrayList;
import java.util.List;

public class ReportCentreAdapter extends SectionedRecyclerViewAdapter<SectionedViewHolder> implements Filterable{

    private Context mContext;
    /**
     * Public and read by every count and bind method. Each filter result replaces it, and until
     * then it is the same list object as mValues.
     */
    public List<ApplyStudentData> mFilterValues;
    private ReportCentreAdapter.Callback mCallback;
    private List<ApplyStudentData> mValues;

    public ReportCentreAdapter(Context context, List<ApplyStudentData> values) {
        mContext = context;
        mValues = values;
        mFilterValues = values;
    }

    public void setCallback(ReportCentreAdapter.Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getSectionCount() {
        return mFilterValues.size();
    }

    @Override
    public int getItemCount(int section) {
        // A room whose students all fail the filter gives 0 rows but keeps its header.
        return mFilterValues.get(section).getStudents().size();
    }

    @Override
    public void onBindHeaderViewHolder(SectionedViewHolder holder, int section, boolean expanded) {
        MainVH headerHolder = (MainVH) holder;
        headerHolder.title.setText(mFilterValues.get(section).getRoomName());
    }

    @Override
    public void onBindFooterViewHolder(SectionedViewHolder holder, int section) {

    }

    @Override
    public void onBindViewHolder(SectionedViewHolder holder, int section, int relativePosition, int absolutePosition) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The student is found by section and by position within that section.
        ApplyStudent students = mFilterValues.get(section).getStudents().get(relativePosition);

        itemHolder.tv_kid_name.setText(students.getStudentName());
        itemHolder.tv_session.setText(students.getAllSession());
        // An all-zero publish time, or an empty result from CommonUtils, blanks the date and hides
        // the info icon. INVISIBLE keeps the icon's space, so the row does not shift. Every branch
        // sets both views, so a recycled row never keeps the previous student's date.
        if (!students.getReport_published_time().equalsIgnoreCase("0000-00-00 00:00:00")) {
            // The pattern dd MMM yy h:mm aaa gives the day, short month, two-digit year and a
            // 12-hour time.
            String formated_date = CommonUtils.getFormatedDateWithTimezone(students.getReport_published_time(), "yyyy-MM-dd HH:mm:ss", "dd MMM yy h:mm aaa");
            if (!TextUtils.isEmpty(formated_date)) {
                itemHolder.tv_date.setText(formated_date);
                itemHolder.img_info.setVisibility(View.VISIBLE);
            } else {
                itemHolder.tv_date.setText("");
                itemHolder.img_info.setVisibility(View.INVISIBLE);
            }
        } else {
            itemHolder.tv_date.setText("");
            itemHolder.img_info.setVisibility(View.INVISIBLE);
        }
        // Each row repeats its section's room name.
        itemHolder.tv_kids_class.setText(mFilterValues.get(section).getRoomName());

        // A status of "open", in any letter case, shows the checked-in circle. Any other value
        // shows the checked-out circle.
        if (students.getCheckIn_status().equalsIgnoreCase("open"))
            itemHolder.iv_indicator.setImageResource(R.drawable.circle_checked_in);
        else
            itemHolder.iv_indicator.setImageResource(R.drawable.circle_checked_out);

        ReportCenterDiaryData diaryData = students.getDiaryData();
        // Each diary flag picks the active or the plain icon. All six are set on every bind, so
        // recycled rows do not keep stale icons.
        itemHolder.img_meal.setImageResource(diaryData.getMeal() ? R.drawable.meal_active_report_center :
                R.drawable.meal_report_center);
        itemHolder.img_nap.setImageResource(diaryData.getNap() ? R.drawable.nap_active_report_center :
                R.drawable.nap_report_center);
        itemHolder.img_bathroom.setImageResource(diaryData.getBathroom() ? R.drawable.bathroom_active_report_center :
                R.drawable.bathroom_report_center);
        itemHolder.img_mood.setImageResource(diaryData.getMood() ? R.drawable.mood_active_report_center :
                R.drawable.mood_report_center);
        itemHolder.img_reminder.setImageResource(diaryData.getReminder() ? R.drawable.reminder_active_report_center :
                R.drawable.reminder_report_center);
        itemHolder.img_activity.setImageResource(diaryData.getActivity() ? R.drawable.activity_active_report_center :
                R.drawable.activity_report_center);

        // Glide shows the placeholder while loading and if loading fails, and applies
        // CircleTransform to the photo.
        RequestOptions mRequestOptions = new RequestOptions()
                .transform(new CircleTransform(mContext))
                .placeholder(R.drawable.profile_placeholder_image)
                .error(R.drawable.profile_placeholder_image);

        Glide.with(mContext).load(students.getStudentImagePath()).apply(mRequestOptions)
                .into(itemHolder.iv_staff_dp);

        // Both listeners are replaced on every bind and capture this bind's section and position,
        // so a recycled row reports its current student.
        itemHolder.tv_view.setOnClickListener(view -> {
            mCallback.onClickViewReport(section, relativePosition);
        });

        itemHolder.tv_publish.setOnClickListener(view -> {
            mCallback.onClickPublish(section, relativePosition);
        });
    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        // Rows of section 1 get view type 0, but onCreateViewHolder inflates the same item layout
        // for it, so those rows look like all the others.
        if (section == 1)
            return 0;
        return super.getItemViewType(section, relativePosition, absolutePosition);
    }

    @Override
    public SectionedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type -2 builds a header holder over item_kids_head. Type -1 and every other type inflate
        // adapter_report_centre_item.
        switch (viewType) {
            case -2: // section header
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_kids_head, parent, false);
                return new ReportCentreAdapter.MainVH(view, this);
            case -1:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_report_centre_item, parent, false), this);
            default:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_report_centre_item, parent, false), this);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on a worker thread, and publishResults runs on the UI thread, so this
                // method only reads mValues.
                String charString = charSequence.toString();
                List<ApplyStudentData> filteredList = new ArrayList<>();
                // An empty query returns mValues itself, which restores the full list.
                if (charString.isEmpty()) {
                    filteredList = mValues;
                } else {
                    // The match is a case-insensitive substring test on the name. Each room is
                    // rebuilt as a new ApplyStudentData with only its matching students, so
                    // mValues is not changed, and rooms with no matches stay in the result.
                    for (ApplyStudentData obj : mValues) {
                        List<ApplyStudent> students = new ArrayList<>();
                        for (ApplyStudent student : obj.getStudents()) {
                            if (student.getStudentName().toLowerCase().contains(charString.toLowerCase())) {
                                students.add(student);
                            }
                        }
                        ApplyStudentData roomData = new ApplyStudentData();
                        roomData.setStudents(students);
                        roomData.setRoomId(obj.getRoomId());
                        roomData.setRoomName(obj.getRoomName());
                        filteredList.add(roomData);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the new list and redraws every header and row.
                mFilterValues = (List<ApplyStudentData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Header holder. title is the room-name text view in item_kids_head.
     */
    static class MainVH extends SectionedViewHolder {

        final TextView title;
        final ReportCentreAdapter adapter;

        MainVH(View itemView, ReportCentreAdapter adapter) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_rooms);
            this.adapter = adapter;
        }
    }

    /**
     * An inner, non-static holder, so onClickInfo can reach the adapter's mCallback. Its view
     * fields are filled by ButterKnife.bind when it is constructed.
     */
    public class ItemViewHolder extends SectionedViewHolder {

        private View view;

        @BindView(R.id.iv_indicator)
        ImageView iv_indicator;

        @BindView(R.id.iv_staff_dp)
        ImageView iv_staff_dp;

        @BindView(R.id.tv_kid_name)
        TextView tv_kid_name;

        @BindView(R.id.tv_kids_class)
        TextView tv_kids_class;

        @BindView(R.id.tv_session)
        TextView tv_session;

        @BindView(R.id.tv_publish)
        TextView tv_publish;

        @BindView(R.id.tv_view)
        TextView tv_view;

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.img_meal)
        ImageView img_meal;

        @BindView(R.id.img_nap)
        ImageView img_nap;

        @BindView(R.id.img_bathroom)
        ImageView img_bathroom;

        @BindView(R.id.img_reminder)
        ImageView img_reminder;

        @BindView(R.id.img_activity)
        ImageView img_activity;

        @BindView(R.id.img_mood)
        ImageView img_mood;

        @BindView(R.id.img_info)
        ImageView img_info;

        public ItemViewHolder(View view, ReportCentreAdapter adapter) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.img_info)
        void onClickInfo() {
            mCallback.onClickInfo();
        }
    }

    /**
     * View and Publish taps give a section index plus a position within that section. The info tap
     * carries no arguments.
     */
    public interface Callback {
        void onClickViewReport(int section, int relativePosition);

        void onClickPublish(int section, int relativePosition);

        void onClickInfo();
    }

}

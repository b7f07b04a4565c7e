/*
 * Shows students grouped into rooms: one section per room with the room name as its header, and
 * one row per student with name, session, a relative time, six diary icons and a round photo.
 * Counts and binds read mFilterValues, which starts as the list passed in and is replaced by the
 * filter from getFilter. The full list mValues is only read. Row taps go to the Callback given to
 * setCallback, which must be set before any row is tapped. getFormattedDate turns each session
 * date into the row's time text, using the centre time zone held in AppState.
 */
package com.dormetro.notebook.adapter.staff;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;
import com.dormetro.notebook.web.response.ReportCenterDiaryData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RecentReportsAdapter extends SectionedRecyclerViewAdapter<SectionedViewHolder> implements Filterable{

    private Context mContext;
    /**
     * Public and read by every count and bind method. Each filter result replaces it and then
     * redraws the whole list, so outside code that swaps it must also notify the adapter itself.
     */
    public List<ApplyStudentData> mFilterValues;
    private Callback mCallback;
    /**
     * The full room list that every filter run starts from. The constructor stores the same list
     * object in both fields, so the two are one list until a non-empty query is published.
     */
    private List<ApplyStudentData> mValues;

    public RecentReportsAdapter(Context context, List<ApplyStudentData> values) {
        mContext = context;
        mValues = values;
        mFilterValues = values;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getSectionCount() {
        // One section per room in the current list, including rooms the filter left with no
        // matching students.
        return mFilterValues.size();
    }

    @Override
    public int getItemCount(int section) {
        // A room whose students all fail the filter gives 0 rows but still shows its header.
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
        // The student is found by section and by position within that section, not by the absolute
        // adapter position.
        ApplyStudent students = mFilterValues.get(section).getStudents().get(relativePosition);
       
        itemHolder.tv_kid_name.setText(students.getStudentName());
        itemHolder.tv_session.setText(students.getSessionName());
        itemHolder.tv_time.setText(getFormattedDate(students.getSessionDate()));

        ReportCenterDiaryData diaryData = students.getDiaryData();
        // Each diary flag picks the active or the plain icon. All six are set on every bind, so a
        // recycled row never keeps the previous student's icons.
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

        // Glide shows the placeholder while the photo loads and the same image if the load fails,
        // and applies CircleTransform to the loaded photo.
        RequestOptions mRequestOptions = new RequestOptions()
                .transform(new CircleTransform(mContext))
                .placeholder(R.drawable.profile_placeholder_image)
                .error(R.drawable.profile_placeholder_image);

        Glide.with(mContext).load(students.getStudentImagePath()).apply(mRequestOptions)
                .into(itemHolder.iv_staff_dp);

        // The listener is replaced on every bind and captures this bind's section and position, so
        // a recycled row reports the student it currently shows.
        itemHolder.itemView.setOnClickListener(view -> {
            mCallback.onClickItem(section, relativePosition);
        });
    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        // Rows of section 1 get view type 0 and all other rows get the library's type.
        // onCreateViewHolder builds the same item layout for both, so these rows look the same as
        // the rest.
        if (section == 1)
            return 0;
        return super.getItemViewType(section, relativePosition, absolutePosition);
    }

    @Override
    public SectionedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type -2 builds a header holder over item_kids_head. Type -1 and every other type,
        // including the 0 from getItemViewType, inflate adapter_recent_report_item.
        switch (viewType) {
            case -2: // section header
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_kids_head, parent, false);
                return new MainVH(view, this);
            case -1:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recent_report_item, parent, false), this);
            default:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recent_report_item, parent, false), this);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Android runs this on a worker thread and runs publishResults on the UI thread.
                // This method therefore only reads mValues and leaves mFilterValues to
                // publishResults.
                String charString = charSequence.toString();
                List<ApplyStudentData> filteredList = new ArrayList<>();
                // An empty query returns mValues itself rather than a copy, which restores the
                // full list.
                if (charString.isEmpty()) {
                    filteredList = mValues;
                } else {
                    // The match is a case-insensitive substring test on the student name: the
                    // query "an" keeps "Daniel" and "ANNA" but drops "Sam". Each room is rebuilt
                    // as a new ApplyStudentData with its id, its name and only its matching
                    // students, so the lists in mValues stay unchanged. Every room stays in the
                    // result, even one with no matches.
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
        final RecentReportsAdapter adapter;

        MainVH(View itemView, RecentReportsAdapter adapter) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_rooms);
            this.adapter = adapter;
        }
    }

    /**
     * Static holder whose view fields are filled by ButterKnife.bind, through the binding class,
     * when the holder is constructed.
     */
    public static class ItemViewHolder extends SectionedViewHolder {

        private View view;

        @BindView(R.id.iv_staff_dp)
        ImageView iv_staff_dp;

        @BindView(R.id.tv_kid_name)
        TextView tv_kid_name;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_session)
        TextView tv_session;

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

        public ItemViewHolder(View view, RecentReportsAdapter adapter) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    // Reads the date in the centre's time zone and shows it as today's time, "Yesterday" or a month and day.
    public String getFormattedDate(String inputDate) {
        // timezone stays null when the data for the user's type does not exist. Staff and admin users
        // take the centre zone from staff data, everyone else from parent data.
        String timezone = null;
        // The user type is compared only after at least one of the two data objects is known to
        // exist.
        if (AppState.getInstance().getmStaffData() != null || AppState.getInstance().getmParentData() != null) {
            if (AppState.getInstance().getmUserType().equals("staff") || AppState.getInstance().getmUserType().equals("admin")) {
                if (AppState.getInstance().getmStaffData() != null)
                    timezone = AppState.getInstance().getmStaffData().getCentre_timezone();
            } else if (AppState.getInstance().getmParentData() != null)
                timezone = AppState.getInstance().getmParentData().getCentre_timezone();
        }

        Calendar opDateCal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // The input is read in the centre's zone when known, but days are compared in the device's zone. For
        // example, a 23:30 entry in a zone two hours behind the device counts as 01:30 on the next
        // device day.
        if (timezone != null)
            sdf.setTimeZone(TimeZone.getTimeZone(timezone));
        try {
            // setTimeZone after setTime keeps the parsed instant and changes only how its fields
            // are read. If the text does not parse, the error is printed and opDateCal keeps the
            // current time, so the row takes the today branch.
            opDateCal.setTime(sdf.parse(inputDate));
            opDateCal.setTimeZone(TimeZone.getDefault());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // add rolls the year back as well. On the first day of a year, an entry from the last day
        // of the previous year therefore still matches, because both YEAR and DAY_OF_YEAR are
        // compared.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (calendar.get(Calendar.YEAR) == opDateCal.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == opDateCal.get(Calendar.DAY_OF_YEAR)) {
            // Today's entries are formatted again from the raw string by CommonUtils with the
            // pattern h:mm aaa, giving text such as "3:05 PM". The zone used for that step is
            // decided inside CommonUtils.
            return CommonUtils.getFormatedDateWithTimezone(inputDate, "yyyy-MM-dd HH:mm:ss", "h:mm aaa");
        } else if (yesterday.get(Calendar.YEAR) == opDateCal.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == opDateCal.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday";
        } else {
            // Older entries are formatted from the device-zone calendar as month name and day,
            // with no year.
            return DateFormat.format("MMMM d", opDateCal).toString();
        }
    }

    /**
     * Receives a row tap as a section index plus a position within that section, the same pair
     * onBindViewHolder used to find the student.
     */
    public interface Callback {
        void onClickItem(int section, int relativePosition);
    }
}

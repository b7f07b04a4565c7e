/*
 * Shows students grouped by room in a sectioned list, where each ApplyStudentData is a section
 * with a room-name header and one check-box row per student. Selection is stored on the
 * ApplyStudent objects, and every toggle is reported to the Callback with the section, the row and
 * the new state. getFilter keeps only students whose names contain the query. publishResults
 * replaces mFilterValues, which all counting and binding read, then asks the callback to resync.
 */
package com.dormetro.notebook.adapter.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.web.response.ApplyStudent;
import com.dormetro.notebook.web.response.ApplyStudentData;

import java.util.ArrayList;
import java.util.List;

public class KidSelectorAdapter extends SectionedRecyclerViewAdapter<SectionedViewHolder> implements Filterable {
    /**
     * mValues is the full data and mFilterValues is what is shown. Both start out as the same
     * list.
     */
    List<ApplyStudentData> mValues;
    public List<ApplyStudentData> mFilterValues;
    Context mContext;
    private Callback mCallback;

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public KidSelectorAdapter(Context mContext, List<ApplyStudentData> mValues) {
        this.mValues = mValues;
        this.mFilterValues = mValues;
        this.mContext = mContext;
    }

    @Override
    public int getSectionCount() {
        return mFilterValues.size();
    }

    @Override
    public int getItemCount(int section) {
        // Rows are counted from the filtered groups, so a room with no matching students has a
        // header and zero rows.
        return mFilterValues.get(section).getStudents().size();
    }

    @Override
    public void onBindHeaderViewHolder(SectionedViewHolder holder, int section, boolean expanded) {
        MainVH mainVH = (MainVH) holder;
        mainVH.title.setText(mFilterValues.get(section).getRoomName());
    }

    @Override
    public void onBindViewHolder(SectionedViewHolder holder, int section, int relativePosition, int absolutePosition) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The filtered groups reuse the same ApplyStudent objects, so a selection set here is also
        // seen in mValues.
        ApplyStudent mItem = mFilterValues.get(section).getStudents().get(relativePosition);
        itemHolder.tv_kids_name.setText(mItem.getStudentName());
        itemHolder.tv_kids_session.setText(mItem.getAllSession());
        itemHolder.tv_kids_tag.setText("Tag: " + mItem.getTagsName());
        itemHolder.check_select.setChecked(mItem.isSelected());
        Glide.with(mContext).load(mItem.getStudentImagePath()).apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                .into(itemHolder.img_profile);


        // A check box flips its own state before its click listener runs, so isChecked already
        // holds the new value here.
        itemHolder.check_select.setOnClickListener(view -> {
            mItem.setSelected(itemHolder.check_select.isChecked());
            // relativePosition indexes the filtered section, so while a filter is active it may
            // differ from the student's index in mValues.
            mCallback.onChecked(section,relativePosition, itemHolder.check_select.isChecked());
        });

        itemHolder.itemView.setOnClickListener(view -> {
            // A tap elsewhere on the row flips the check box by hand and then follows the same
            // path as a direct tap.
            itemHolder.check_select.setChecked(!itemHolder.check_select.isChecked());
            mItem.setSelected(itemHolder.check_select.isChecked());
            mCallback.onChecked(section,relativePosition, itemHolder.check_select.isChecked());
        });
    }

    /**
     * Footers have nothing to bind.
     */
    @Override
    public void onBindFooterViewHolder(SectionedViewHolder holder, int section) {

    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        // Rows in section index 1 report type 0, and rows in every other section use the library's
        // own type.
        if (section == 1)
            return 0;
        return super.getItemViewType(section, relativePosition, absolutePosition);
    }

    @Override
    public SectionedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // The header type gets the room-title layout, and any other type, including the default
        // branch, gets a student row.
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kids_head, parent, false);
                return new MainVH(v, this);
            case VIEW_TYPE_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kids_view, parent, false);
                return new ItemViewHolder(v, this);
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kids_view, parent, false);
                return new ItemViewHolder(v, this);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<ApplyStudentData> filteredList = new ArrayList<>();
                // An empty query gives back mValues itself, which restores the full, unfiltered
                // groups.
                if (charString.isEmpty()) {
                    filteredList = mValues;
                } else {
                    // Every room is copied, keeping only the students whose lower-cased name
                    // contains the lower-cased query. For example, the query "AN" keeps a name
                    // containing "an". Rooms with no match stay as empty sections.
                    for (ApplyStudentData object : mValues) {
                        List<ApplyStudent> listOfStudent = new ArrayList<>();
                        for (ApplyStudent details : object.getStudents()) {
                            if (details.getStudentName().toLowerCase().contains(charString.toLowerCase()))
                                listOfStudent.add(details);
                        }
                        // A new group object is built so that filtering never removes students
                        // from the groups in mValues.
                        ApplyStudentData obj = new ApplyStudentData();
                        obj.setStudents(listOfStudent);
                        obj.setRoomId(object.getRoomId());
                        obj.setRoomName(object.getRoomName());
                        filteredList.add(obj);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter calls publishResults on the UI thread, so it is safe to swap the list and
                // notify here.
                mFilterValues = (List<ApplyStudentData>) filterResults.values;
                notifyDataSetChanged();
                // This runs after notifyDataSetChanged so the callback sees the new filtered
                // groups.
                mCallback.setCheckAfterFilter();
            }

        };
    }

    /**
     * A static holder, so it has no link to the adapter's fields, and the binding class fills its
     * annotated views.
     */
    public static class ItemViewHolder extends SectionedViewHolder {

        @BindView(R.id.check_select)
        CheckBox check_select;

        @BindView(R.id.tv_kids_name)
        TextView tv_kids_name;

        @BindView(R.id.tv_kids_session)
        TextView tv_kids_session;

        @BindView(R.id.tv_kids_tag)
        TextView tv_kids_tag;

        @BindView(R.id.img_profile)
        ImageView img_profile;


        public ItemViewHolder(View itemView, KidSelectorAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Header holder for a room section, and it finds its title view directly rather than through
     * annotations.
     */
    static class MainVH extends SectionedViewHolder {

        final TextView title;
        final KidSelectorAdapter adapter;

        MainVH(View itemView, KidSelectorAdapter adapter) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_rooms);
            this.adapter = adapter;
        }

    }

    /**
     * onChecked receives positions within the filtered sections. setCheckAfterFilter is called
     * every time filter results are applied.
     */
    public interface Callback {

        void onChecked(int section, int relativePosition, boolean isChecked);
        void setCheckAfterFilter();
    }
}

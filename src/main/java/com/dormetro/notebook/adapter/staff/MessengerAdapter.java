/*
 * Binds each StaffConversationModel in the host's list into a conversation row: a round photo, the
 * name, the decoded last message, its formatted time and an unread mark. getFilter narrows the
 * list by student name. Filtering runs off the UI thread, and publishing runs on it. Because the
 * filter rewrites the host's own list object, the positions the Callback reports can be used
 * directly on that list while a search is active. The search is case-insensitive.
 */
package com.dormetro.notebook.adapter.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.R;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.model.staff.StaffConversationModel;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per conversation: the child's photo and name, the last message with its time, and an
 * unread mark for checked rows. The search filter narrows the host's own list in place, keeping a
 * copy of the full list, so the host's positions always match the rows shown.
 */
public class MessengerAdapter extends RecyclerView.Adapter<MessengerAdapter.ViewHolder> implements Filterable {
    private Context mContext;
    private ArrayList<StaffConversationModel> mList;
    /**
     * Null while no search is active. From the first filtering of a search until the query is
     * cleared, it holds a snapshot of the full list.
     */
    private List<StaffConversationModel> mOriginalList;
    private Callback mCallback;

    public MessengerAdapter(Context mContext, ArrayList<StaffConversationModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_messenger_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StaffConversationModel model = mList.get(position);
        holder.tv_kids_name.setText(model.getStudentName());
        // The stored message is passed through Util.decodeString before display.
        holder.tv_message.setText(Util.decodeString(model.getMessage()));
        // Parses the server time as "yyyy-MM-dd HH:mm:ss" and shows it as "dd MMM yy h:mm aaa",
        // adjusting the time zone through CommonUtils.
        holder.tv_date.setText(CommonUtils.getFormatedDateWithTimezone(model.getMessageCreatedDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yy h:mm aaa"));
        // The model's checked flag drives the unread mark. It is set both ways because a recycled
        // row may still show the mark from another conversation.
        holder.iv_unread.setVisibility(model.isChecked() ? View.VISIBLE : View.GONE);
        Glide.with(mContext).load(model.getStudentImagePath()).apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                .into(holder.img_profile);
        // The position is read at tap time, so after a filter it indexes the narrowed host list.
        holder.itemView.setOnClickListener(view -> mCallback.onClickItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The snapshot is taken only once per search, so later keystrokes filter the full
                // list, not the already narrowed one. For example, with 5 conversations, the query
                // "a" leaves 3 in mList, but the query "an" still scans all 5 from the snapshot.
                if (mOriginalList == null) {
                    mOriginalList = new ArrayList<>(mList);
                }
                // Both the query and each name are lowercased, so the match ignores case. An empty
                // query keeps every conversation.
                String query = charSequence.toString().toLowerCase();
                List<StaffConversationModel> filteredList = new ArrayList<>();
                for (StaffConversationModel model : mOriginalList) {
                    if (query.isEmpty() || model.getStudentName().toLowerCase().contains(query))
                        filteredList.add(model);
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Also takes the snapshot if none exists yet while a query is active, before the
                // host list is overwritten below.
                if (charSequence.length() > 0 && mOriginalList == null) {
                    mOriginalList = new ArrayList<>(mList);
                }
                // mList is the host's own list, so clearing and refilling it changes what the host
                // reads by position as well.
                mList.clear();
                mList.addAll((List<StaffConversationModel>) filterResults.values);
                // With the search cleared the host's list is whole again, so the next search
                // copies it afresh, with any rows added or moved since.
                if (charSequence.length() == 0) {
                    mOriginalList = null;
                }
                // A full refresh, since filtering can add, remove or reorder rows anywhere in the
                // list.
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img_profile;
        final ImageView iv_unread;
        final TextView tv_kids_name;
        final TextView tv_message;
        final TextView tv_date;

        ViewHolder(View itemView) {
            super(itemView);
            img_profile = itemView.findViewById(R.id.img_profile);
            iv_unread = itemView.findViewById(R.id.iv_unread);
            tv_kids_name = itemView.findViewById(R.id.tv_kids_name);
            tv_message = itemView.findViewById(R.id.tv_message);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

    public interface Callback {
        void onClickItem(int position);
    }
}

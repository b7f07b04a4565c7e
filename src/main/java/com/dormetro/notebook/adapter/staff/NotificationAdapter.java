/*
 * Shows one row per NotificationModel from the host's list: a round photo, the student name, the
 * message and its formatted time, with a background that depends on whether the notification has
 * been read. Paging works through setTotal and the Callback. The host sets the server's total, and
 * binding the last row while the list is still shorter than that total calls onLoadMore. The host
 * then appends to the same list and notifies. Taps call onItemClick with the row's current adapter
 * position.
 */
package com.dormetro.notebook.adapter.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.R;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.model.NotificationModel;
import com.dormetro.notebook.utils.CommonUtils;

import java.util.ArrayList;

/**
 * One row per notification: the child's photo and name, the message and its time; unread rows
 * have a tinted background. Binding the last row while fewer than the total are loaded asks the
 * host for the next page.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<NotificationModel> mList;
    private Callback mCallback;
    /**
     * The total count reported by the server. While it stays 0, no list size is below it, so
     * onLoadMore is never called.
     */
    private int total = 0;

    public NotificationAdapter(Context mContext, ArrayList<NotificationModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Must be set before binding, since onBindViewHolder may call onLoadMore on it as well as
     * setting click listeners.
     */
    public void setmCallback(Callback callback) {
        mCallback = callback;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationModel model = mList.get(position);
        holder.tv_kids_name.setText(model.getStudent_name());
        holder.tv_message.setText(model.getMessage());
        // Parses "yyyy-MM-dd HH:mm:ss" and shows "dd MMM yy h:mm aaa", adjusting the time zone
        // through CommonUtils.
        holder.tv_date.setText(CommonUtils.getFormatedDateWithTimezone(model.getCreated_date(), "yyyy-MM-dd HH:mm:ss", "dd MMM yy h:mm aaa"));
        // The background is set on every bind, so a recycled row does not keep the unread tint of
        // a notification shown before.
        holder.itemView.setBackgroundResource(model.isRead() ? R.color.white : R.color.notification_unread);
        Glide.with(mContext).load(model.getStudent_image()).apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                .into(holder.img_profile);
        holder.itemView.setOnClickListener(view -> mCallback.onItemClick(holder.getAdapterPosition()));

        // For example, with total 45 and 20 loaded, binding position 19 calls onLoadMore. After
        // the host has appended up to 45, the last row no longer triggers it. The call happens
        // during binding, and it repeats whenever the last row is bound again before the list
        // grows.
        if (position == mList.size() - 1 && mList.size() < total) {
            mCallback.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img_profile;
        final TextView tv_kids_name;
        final TextView tv_message;
        final TextView tv_date;

        ViewHolder(View itemView) {
            super(itemView);
            img_profile = itemView.findViewById(R.id.img_profile);
            tv_kids_name = itemView.findViewById(R.id.tv_kids_name);
            tv_message = itemView.findViewById(R.id.tv_message);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

    public interface Callback {
        void onItemClick(int position);

        void onLoadMore();
    }
}

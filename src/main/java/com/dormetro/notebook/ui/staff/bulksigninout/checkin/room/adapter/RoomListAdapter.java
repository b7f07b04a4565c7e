/*
 * Shows RoomData rows in a RecyclerView, binding each item through the item_room_list data-binding
 * layout and reporting row taps by adapter position to a registered Callback. The adapter keeps
 * the caller's list reference rather than a copy, so the owner edits that list and then calls a
 * notify method to refresh.
 */
package com.dormetro.notebook.ui.staff.bulksigninout.checkin.room.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.databinding.ItemRoomListBinding;
import com.dormetro.notebook.web.response.RoomData;

import java.util.List;

public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.ViewHolder> {

    private final List<RoomData> mList;

    private Callback mCallback;

    public RoomListAdapter(List<RoomData> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemRoomListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.item_room_list, viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // executePendingBindings applies the new data right away, so a recycled row never shows
        // the previous item's values for a frame.
        RoomData mData = mList.get(position);
        holder.binding.setData(mData);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {

        void onClickItem(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemRoomListBinding binding;

        public ViewHolder(ItemRoomListBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Only taps on the row's root view are forwarded, and the position is read at click
            // time so it follows any inserts or removals since binding; mCallback must be set
            // before rows can be tapped.
            if (v == itemView) {
                mCallback.onClickItem(getAdapterPosition());
            }

        }
    }
}

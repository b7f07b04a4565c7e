/*
 * Lists SessionData rows in a RecyclerView with the item_session_list data-binding layout and
 * hands each row tap, as an adapter position, to a Callback. The list is held by reference, so the
 * owning screen filters or replaces its contents in place and then calls a notify method, and the
 * position it receives indexes that same list.
 */
package com.dormetro.notebook.ui.staff.bulksigninout.checkin.session.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.databinding.ItemSessionListBinding;
import com.dormetro.notebook.web.response.SessionData;

import java.util.List;

public class SessionListAdapter extends RecyclerView.Adapter<SessionListAdapter.ViewHolder> {

    private final List<SessionData> mList;

    private Callback mCallback;

    public SessionListAdapter(List<SessionData> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemSessionListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.item_session_list, viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding is flushed at once so a recycled holder shows this session's checked state and
        // fields before it is laid out.
        SessionData mData = mList.get(position);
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

        private final ItemSessionListBinding binding;

        public ViewHolder(ItemSessionListBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is read at click time so it matches the current list; mCallback must be
            // set through setCallback before any row can be tapped.
            if (v == itemView) {
                mCallback.onClickItem(getAdapterPosition());
            }

        }
    }
}

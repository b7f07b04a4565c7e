/*
 * Binds each FilterSessionData into an item_filter_session row and reports taps to a Callback by
 * adapter position. It never changes the check state itself; the activity flips the flag and asks
 * for a rebind.
 */
package com.dormetro.notebook.ui.staff.markabsentee.filter.sessions.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.databinding.ItemFilterSessionBinding;
import com.dormetro.notebook.web.response.FilterSessionData;

import java.util.List;

public class FilterSessionAdapter extends RecyclerView.Adapter<FilterSessionAdapter.ViewHolder> {
    /**
     * The caller's list instance, not a copy, so the caller's edits show after a notify.
     */
    private final List<FilterSessionData> mList;
    private Callback mCallback;

    public FilterSessionAdapter(List<FilterSessionData> list) {
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFilterSessionBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_filter_session, parent, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilterSessionData data = mList.get(position);
        holder.binding.setData(data);
        // Binds immediately, so a recycled row does not briefly show the previous item's data.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemFilterSessionBinding binding;

        public ViewHolder(ItemFilterSessionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // One listener per holder, reused across every position the holder is bound to.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == itemView)
                mCallback.onClickItem(getAdapterPosition());
        }
    }

    public interface Callback {
        void onClickItem(int position);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }
}

/*
 * Shows a list of TagData as rows inflated from a data-bound item layout and reports each row tap
 * to the registered Callback as that row's current adapter position. The adapter keeps the
 * caller's list rather than a copy, so the caller owns the rows.
 */
package com.dormetro.notebook.ui.staff.markabsentee.filter.tags.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.databinding.ItemFilterTagBinding;
import com.dormetro.notebook.web.response.TagData;

import java.util.List;

public class FilterTagAdapter extends RecyclerView.Adapter<FilterTagAdapter.ViewHolder> {

    /**
     * The size and rows are read from this shared list at each bind, so the caller must notify the
     * adapter after changing it.
     */
    private final List<TagData> mList;
    private Callback mCallback;

    public FilterTagAdapter(List<TagData> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFilterTagBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.item_filter_tag
                , parent
                , false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TagData data = mList.get(position);
        holder.binding.setData(data);
        // Applies the new TagData at once rather than on the next frame, so a reused row does not
        // briefly show its previous tag.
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

        private final ItemFilterTagBinding binding;

        public ViewHolder(@NonNull ItemFilterTagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The holder listens for taps on the whole row, and onClick reads the position only at
            // tap time, so it reflects moves made since the row was bound.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                mCallback.onClickItem(getAdapterPosition());
            }
        }
    }
}

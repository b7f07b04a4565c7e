/*
 * Binds a list of SwitchSessionData items to rows inflated from item_switch_session and forwards
 * row taps to a Callback. The list is kept by reference, so whoever owns it must edit it in place
 * and then notify the adapter. Taps arrive through each ViewHolder's onClick, which calls the
 * callback stored by setCallback with the row's adapter position. That callback must therefore be
 * set before rows can be tapped.
 */
package com.dormetro.notebook.ui.staff.bulksigninout.checkin.details.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.databinding.ItemSwitchSessionBinding;
import com.dormetro.notebook.web.response.SwitchSessionData;

import java.util.List;

public class SwitchSessionAdapter extends RecyclerView.Adapter<SwitchSessionAdapter.ViewHolder> {

    private final List<SwitchSessionData> mList;

    private Callback mCallback;

    public SwitchSessionAdapter(List<SwitchSessionData> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSwitchSessionBinding itemView = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_switch_session, parent,
                false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        SwitchSessionData data = mList.get(position);

        holder.binding.setData(data);
        // Flushes the binding immediately so a reused row never briefly shows the previous
        // session's values.
        holder.binding.executePendingBindings();

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ItemSwitchSessionBinding binding;

        public ViewHolder(ItemSwitchSessionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The holder is its own click listener, registered on the whole row.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                mCallback.onClickItem(getAdapterPosition());
            }
        }
    }


    public interface Callback {

        void onClickItem(int position);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }
}

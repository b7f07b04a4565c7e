/*
 * Shows a list of AbsenteeStudentData rows in a RecyclerView, inflating each row through data
 * binding and handing the whole record to the layout's data variable. A tap on a row reaches the
 * Callback as that row's adapter position, so the owner must call setCallback before rows can be
 * tapped and map the position back into its own list.
 */
package com.dormetro.notebook.ui.staff.markabsentee.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.databinding.ItemMarkAbsenteeBinding;
import com.dormetro.notebook.web.response.AbsenteeStudentData;

import java.util.List;

public class MarkAbsenteeAdapter extends RecyclerView.Adapter<MarkAbsenteeAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the owner makes to its list only show after the
     * matching notify call.
     */
    private final List<AbsenteeStudentData> mList;
    private Callback mCallback;

    public MarkAbsenteeAdapter(List<AbsenteeStudentData> list) {
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMarkAbsenteeBinding binding = DataBindingUtil.inflate(LayoutInflater
                .from(parent.getContext()), R.layout.item_mark_absentee, parent, false);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AbsenteeStudentData data = mList.get(position);

        holder.binding.setData(data);
        // Applies the binding at once rather than on the next frame, so a recycled row does not
        // briefly show the previous student.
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

        private final ItemMarkAbsenteeBinding binding;

        public ViewHolder(@NonNull ItemMarkAbsenteeBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout pass is
                // pending, so a callback that indexes a list has to allow for it.
                mCallback.onClickItem(getAdapterPosition());
            }
        }
    }
}

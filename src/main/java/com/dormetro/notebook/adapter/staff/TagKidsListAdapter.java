/*
 * Lists tagged students with a name and a tick box. Ticking can start from the box itself or from
 * anywhere else on the row. Both paths end the same way: the student's checked flag equals the
 * box, and the Callback receives the row's adapter position with the new state. Because the state
 * is kept on each TimeLineTaggedStudent in the host's list, a recycled row is restored from the
 * model on bind.
 */
package com.dormetro.notebook.adapter.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.web.response.TimeLineTaggedStudent;

import java.util.List;

/**
 * Tagged students with a tick box each. The ticked state lives on the student, and every change
 * is reported to the host with the row position.
 */
public class TagKidsListAdapter extends RecyclerView.Adapter<TagKidsListAdapter.ViewHolder> {

    private final List<TimeLineTaggedStudent> mValues;
    private final Context mContext;
    private Callback mCallback;

    public interface Callback {
        void onClickItem(int position, boolean isChecked);
    }

    public TagKidsListAdapter(Context context, List<TimeLineTaggedStudent> values) {
        this.mContext = context;
        this.mValues = values;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_kid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TimeLineTaggedStudent student = mValues.get(position);
        holder.tv_kids_name.setText(student.getStudentName());
        // Restores the tick from the model for this row, undoing whatever state a recycled holder
        // last showed.
        holder.check_select.setChecked(student.isChecked());

        // When the box itself is tapped, the CheckBox has already toggled before this listener
        // runs, so its current state is simply copied to the student.
        holder.check_select.setOnClickListener(v -> {
            student.setChecked(holder.check_select.isChecked());
            mCallback.onClickItem(holder.getAdapterPosition(), holder.check_select.isChecked());
        });
        // A tap elsewhere on the row does not toggle the box, so it is toggled by hand here before
        // the state is copied.
        holder.itemView.setOnClickListener(v -> {
            holder.check_select.setChecked(!holder.check_select.isChecked());
            student.setChecked(holder.check_select.isChecked());
            mCallback.onClickItem(holder.getAdapterPosition(), holder.check_select.isChecked());
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mValues == null ? 0 : mValues.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox check_select;
        final TextView tv_kids_name;

        ViewHolder(View itemView) {
            super(itemView);
            check_select = itemView.findViewById(R.id.check_select);
            tv_kids_name = itemView.findViewById(R.id.tv_kids_name);
        }
    }
}

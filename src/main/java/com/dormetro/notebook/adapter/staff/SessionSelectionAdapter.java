/*
 * Lists SessionData rows with a checkbox bound to each session's checked flag, shown beside the
 * session name. The selection is stored on the SessionData objects in the host's list, not in the
 * adapter. A tap flips that flag, sets the box to match and then tells the Callback the row's
 * adapter position, so the host reads the new state from its list.
 */
package com.dormetro.notebook.adapter.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.web.response.SessionData;

import java.util.List;

/**
 * Lists sessions with a checkbox showing each one's checked flag. A tap on a row flips that flag and
 * is then passed on to the Callback.
 */
public class SessionSelectionAdapter extends RecyclerView.Adapter<SessionSelectionAdapter.ViewHolder> {
    private Context mContext;
    private List<SessionData> mList;
    private Callback mCallback;

    public SessionSelectionAdapter(Context mContext, List<SessionData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same adapter_selection_item layout as RoomSelectionAdapter, with the session name
        // put where the room name would go.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_selection_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SessionData data = mList.get(position);
        holder.tv_name.setText(data.getSessionName());
        // Set from the model on each bind, so a recycled holder shows this session's state and not
        // the last one it displayed.
        holder.check_select.setChecked(data.isChecked());
        // Flipping happens on the model before the box is updated. The box only mirrors the model
        // and is never the source of the state.
        holder.itemView.setOnClickListener(view -> {
            data.setChecked(!data.isChecked());
            holder.check_select.setChecked(data.isChecked());
            // Called last, so the host sees the new flag when it handles the tap.
            mCallback.onClickItem(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // Size of the host's list.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_name;
        final CheckBox check_select;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            check_select = itemView.findViewById(R.id.check_select);
        }
    }

    public interface Callback {
        void onClickItem(int position);
    }
}

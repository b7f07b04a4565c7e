/*
 * Shows each AssignRoomData in the host's list as one row with its name. The list is held by
 * reference, so the host edits it and then notifies the adapter. A tap is handed to the Callback
 * stored by setCallback, together with the row's current adapter position, and the host resolves
 * that position against its own list.
 */
package com.dormetro.notebook.adapter.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.web.response.AssignRoomData;

import java.util.ArrayList;

/**
 * Lists the rooms assigned to the user by name; a tap on a row is passed on to the Callback.
 */
public class AssignedRoomAdapter extends RecyclerView.Adapter<AssignedRoomAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<AssignRoomData> mList;
    private Callback mCallback;

    public AssignedRoomAdapter(Context mContext, ArrayList<AssignRoomData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_assigned_room_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are looked up by position in the same list that getItemCount measures, so the two
        // must refer to one list object.
        holder.tv_room_name.setText(mList.get(position).getName());
        // The adapter position is read at tap time, so it is still correct after rows are inserted
        // or removed above this one.
        holder.itemView.setOnClickListener(view -> mCallback.onClickItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the host's list, so items added or removed there are
        // counted as soon as the adapter is notified.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_room_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_room_name = itemView.findViewById(R.id.tv_room_name);
        }
    }

    public interface Callback {
        void onClickItem(int position);
    }
}

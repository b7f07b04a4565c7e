/*
 * Draws each RoomData in a list through a data-bound row and reports row taps to a registered
 * callback by adapter position. The adapter keeps the caller's list reference rather than a copy,
 * so the caller changes that list and calls the notify methods, and rows are rebound from its
 * current items. The adapter never changes a room's checked state itself; the callback owner does
 * that and then requests a redraw.
 */
package com.dormetro.notebook.ui.staff.markabsentee.filter.rooms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetro.notebook.R;
import com.dormetro.notebook.databinding.ItemFilterRoomBinding;
import com.dormetro.notebook.web.response.RoomData;

import java.util.List;

public class FilterRoomAdapter extends RecyclerView.Adapter<FilterRoomAdapter.ViewHolder> {
    /**
     * The caller's list, which is read on every bind and count.
     */
    private final List<RoomData> mList;
    /**
     * Null until setCallback is called.
     */
    private Callback mCallback;

    public interface Callback {
        void onClickItem(int index);
    }

    public FilterRoomAdapter(List<RoomData> filterList) {
        mList = filterList;
    }

    @NonNull
    @Override
    public FilterRoomAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFilterRoomBinding itemFilterCatBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.item_filter_room, parent, false);
        return new ViewHolder(itemFilterCatBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterRoomAdapter.ViewHolder holder, int position) {
        RoomData roomData = mList.get(position);
        holder.binding.setData(roomData);
        // Applies the binding at once, so a recycled row never briefly shows the previous room.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemFilterRoomBinding binding;

        public ViewHolder(ItemFilterRoomBinding itemFilterCatBinding) {
            super(itemFilterCatBinding.getRoot());
            this.binding = itemFilterCatBinding;
            // The whole row, not just a child view, receives the tap.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == itemView) {
                // setCallback must be called before any row is clicked. The position can be
                // RecyclerView.NO_POSITION (-1) while a change is pending, and such a click is
                // ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                mCallback.onClickItem(position);
            }
        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }
}

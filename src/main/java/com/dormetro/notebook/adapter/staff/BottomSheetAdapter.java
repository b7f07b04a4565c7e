/*
 * Fills a bottom sheet with one row per SheetModel, showing its name. When setImageEnabled(true)
 * has been called, each row also shows the model's image, loaded by Glide. The list is held by
 * reference from the host. A tap reports the row's current adapter position to the Callback, which
 * the host maps back to the SheetModel it picked.
 */
package com.dormetro.notebook.adapter.staff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormetro.notebook.R;
import com.dormetro.notebook.model.SheetModel;

import java.util.ArrayList;

/**
 * Rows of a bottom sheet: each SheetModel's name, with its image when images are enabled (mood
 * types). A tap on a row is passed on to the Callback.
 */
public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<SheetModel> mList;
    private Callback mCallback;
    /**
     * Starts false, so rows show only names until the host turns images on.
     */
    private boolean isImageEnabled = false;

    public BottomSheetAdapter(Context mContext, ArrayList<SheetModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Nothing is refreshed here; rows already on screen pick up the new flag only when they are
     * bound again, so it is best set before the list is shown.
     */
    public void setImageEnabled(boolean imageEnabled) {
        isImageEnabled = imageEnabled;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bottom_sheet_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SheetModel sheetModel = mList.get(position);
        holder.tv_name.setText(sheetModel.getName());
        // Both branches set visibility, because a recycled holder keeps whatever visibility its
        // previous row left on the image view.
        if (isImageEnabled) {
            holder.iv_image.setVisibility(View.VISIBLE);
            // getImage is passed to Glide unchanged, so it must be something Glide can load, such
            // as a resource id or a URL.
            Glide.with(mContext).load(sheetModel.getImage()).into(holder.iv_image);
        } else {
            holder.iv_image.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> mCallback.onClickItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_name;
        final ImageView iv_image;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_image = itemView.findViewById(R.id.iv_image);
        }
    }

    public interface Callback {
        void onClickItem(int position);
    }
}

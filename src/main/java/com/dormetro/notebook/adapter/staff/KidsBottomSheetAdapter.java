/*
 * Fills the kids bottom sheet with one row per ApplyStudent from the host's list: the name, and a
 * round profile photo loaded by Glide. The list is held by reference. A tap reports the row's
 * current adapter position to the Callback, and the host maps it back to a student in that list.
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
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.R;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.web.response.ApplyStudent;

import java.util.ArrayList;

/**
 * Rows of the kids bottom sheet: each student's photo and name. A tap on a row is passed on to the
 * Callback.
 */
public class KidsBottomSheetAdapter extends RecyclerView.Adapter<KidsBottomSheetAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ApplyStudent> mList;
    private Callback mCallback;

    public KidsBottomSheetAdapter(Context mContext, ArrayList<ApplyStudent> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same adapter_kids_item layout as KidsListingAdapter. The session text view in
        // that layout is never set here, so it keeps its default from the layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_kids_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ApplyStudent student = mList.get(position);
        holder.tv_kids_name.setText(student.getStudentName());
        // The photo is reshaped by CircleTransform. The profile placeholder shows while loading
        // and also replaces an image that fails to load.
        Glide.with(mContext).load(student.getStudentImagePath()).apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                .into(holder.img_profile);
        // The adapter position at tap time is passed on, so rows that have moved since binding
        // still report their current index.
        holder.itemView.setOnClickListener(view -> mCallback.onClickItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // Counts the host's list directly, the same list onBindViewHolder indexes.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_kids_name;
        final ImageView img_profile;

        ViewHolder(View itemView) {
            super(itemView);
            tv_kids_name = itemView.findViewById(R.id.tv_kids_name);
            img_profile = itemView.findViewById(R.id.img_profile);
        }
    }

    public interface Callback {
        void onClickItem(int position);
    }
}

/*
 * Lists the StudentsData in the host's list, one row each, with the student's round photo, name
 * and session name. The list is held by reference and read by position both for binding and for
 * the count. A tap sends the row's current adapter position to the Callback, and the host resolves
 * it against its list.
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
import com.dormetro.notebook.web.response.StudentsData;

import java.util.ArrayList;

/**
 * Lists students with photo, name and session; a tap on a row is passed on to the Callback.
 */
public class KidsListingAdapter extends RecyclerView.Adapter<KidsListingAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<StudentsData> mList;
    private Callback mCallback;

    public KidsListingAdapter(Context mContext, ArrayList<StudentsData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same adapter_kids_item layout as KidsBottomSheetAdapter. Only this adapter
        // fills the session line of that layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_kids_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StudentsData student = mList.get(position);
        holder.tv_kids_name.setText(student.getStudentName());
        // The session name is set on every bind, so a recycled row never keeps another student's
        // session.
        holder.tv_kids_session.setText(student.getSessionName());
        // CircleTransform rounds the photo. The profile placeholder shows during loading and again
        // if the load fails.
        Glide.with(mContext).load(student.getStudentImagePath()).apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                .into(holder.img_profile);
        // The position is taken when the row is tapped, so it matches the row's current place in
        // the list.
        holder.itemView.setOnClickListener(view -> mCallback.onClickItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // Size of the host's list.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_kids_name;
        final TextView tv_kids_session;
        final ImageView img_profile;

        ViewHolder(View itemView) {
            super(itemView);
            tv_kids_name = itemView.findViewById(R.id.tv_kids_name);
            tv_kids_session = itemView.findViewById(R.id.tv_kids_session);
            img_profile = itemView.findViewById(R.id.img_profile);
        }
    }

    public interface Callback {
        void onClickItem(int position);
    }
}

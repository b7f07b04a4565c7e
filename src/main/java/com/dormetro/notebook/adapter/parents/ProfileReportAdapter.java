/*
 * Lists a parent's children, one row per ParentChildData, with name, nursery and class text, a
 * round profile picture and a highlight for an unread report. onBindViewHolder fills each row and
 * routes its two action labels to the Callback with the bound position. Opening a report clears
 * the unread flag in the model as well as the row colour, so later rebinds keep the row white.
 */
package com.dormetro.notebook.adapter.parents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.R;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.web.response.ParentChildData;

import java.util.List;

public class ProfileReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   Context context;
   /**
    * Held by reference from the constructor; the report tap writes its unread flag change into
    * these same objects.
    */
   List<ParentChildData> mList;
   private Callback mCallback;

    public interface Callback {
        void onClickProfile(int position);
        void onClickReport(int position);
    }

    public ProfileReportAdapter(Context context, List<ParentChildData> kidsListing) {
        this.context = context;
        mList = kidsListing;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_report, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position returns its own view type (0 for position 0, n for position n), so a
        // holder is reused only for the row at the same position. onCreateViewHolder ignores the
        // type and inflates the same layout every time.
        switch (position) {
          case 0 :  return 0;
          default : return position;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        MyViewHolder myViewHolder = (MyViewHolder) holder;
        ParentChildData parentChildData = mList.get(position);

        // The first and last names are joined with one space; a null part is printed as the text
        // "null" by string concatenation.
        myViewHolder.tv_kids_name.setText(parentChildData.getFname() +" "+ parentChildData.getLname());

        myViewHolder.tv_kids_room.setText(parentChildData.getNurseryName());
        myViewHolder.tv_kids_class.setText(parentChildData.getClassName());

        Glide.with(context)
                .load(parentChildData.getImageName())
                .apply(new RequestOptions().transform(new CircleTransform(context)).placeholder(R.drawable.profile_placeholder_image).error(R.drawable.profile_placeholder_image))
                .into(myViewHolder.img_profile);


        // Both branches set a colour so that a reused holder never keeps an earlier highlight.
        if (parentChildData.isUnread_report()) {
            myViewHolder.rl_view.setBackgroundColor(context.getResources().getColor(R.color.black_overlay));
        } else {
            myViewHolder.rl_view.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // The tap whitens the row at once and clears the model flag before calling the caller, so
        // the colour stays right without a notify call.
        myViewHolder.tv_view_report.setOnClickListener(v -> {
            myViewHolder.rl_view.setBackgroundColor(context.getResources().getColor(R.color.white));
            parentChildData.setUnread_report(false);
            mCallback.onClickReport(position);
        });


        myViewHolder.tv_view_profile.setOnClickListener(v -> {
            // position is the index captured when this listener was set during the bind.
            mCallback.onClickProfile(position);
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_view_report)
        TextView tv_view_report;
        @BindView(R.id.tv_view_profile)
        TextView tv_view_profile;
        @BindView(R.id.tv_kids_name)
        TextView tv_kids_name;
        @BindView(R.id.tv_kids_room)
        TextView tv_kids_room;
        @BindView(R.id.tv_kids_class)
        TextView tv_kids_class;
        @BindView(R.id.img_profile)
        ImageView img_profile;
        @BindView(R.id.rl_view)
        RelativeLayout rl_view;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Pages through a list of FileModel items in a ViewPager, showing each file's picture from its URL
 * and a play icon for any type other than 1. instantiateItem inflates a page, loads the picture
 * with Glide and adds the page to the container. It returns the page view itself as the key
 * object, which isViewFromObject and destroyItem cast back. Taps on a page report that page's
 * index to the Callback.
 */
package com.dormetro.notebook.adapter.parents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.R;
import com.dormetro.notebook.model.FileModel;

import java.util.ArrayList;

public class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    ArrayList<FileModel> selectedFile;
    private Callback mCallback;

    public CustomPagerAdapter(Context context, ArrayList<FileModel> selectedFile) {
        mContext = context;
        this.selectedFile = selectedFile;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getCount() {
        return selectedFile.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Depends on the root of item_details_viewpager being a RelativeLayout; any other root
        // type would throw ClassCastException here and in destroyItem.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.item_details_viewpager, container,
                false);
        ImageView imageView = itemView.findViewById(R.id.img_placeholder);
        ImageView video_imageView = itemView.findViewById(R.id.img_play);
        FileModel file = selectedFile.get(position);

        // Type 1 is an image; anything else shows the play icon
        if (file.getType() == 1) {
            video_imageView.setVisibility(View.GONE);
        } else {
            video_imageView.setVisibility(View.VISIBLE);
        }

        Glide.with(mContext)
                .load(file.getUrl())
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image))
                .into(imageView);

        container.addView(itemView);

        // mCallback is read at tap time, so the callback can be set after the pages exist, but a
        // tap before any callback is set has nothing to call.
        itemView.setOnClickListener(v -> mCallback.onClick(position));
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so changes to selectedFile are redrawn.
        return POSITION_NONE;
    }

    public interface Callback {
        void onClick(int position);
    }
}

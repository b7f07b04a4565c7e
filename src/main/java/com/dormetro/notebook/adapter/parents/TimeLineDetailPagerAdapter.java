/*
 * Feeds a ViewPager with one page per TimelineMedia in the list given to the constructor, and
 * inflates a fresh page each time the pager asks for one. Each page shows the media image, loaded
 * by LoadS3Image or by Glide depending on the URL, and shows a play icon for any media type other
 * than "1". Taps are reported through the Callback, which setCallback must supply before any page
 * is clicked.
 */
package com.dormetro.notebook.adapter.parents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.R;
import com.dormetro.notebook.utils.LoadS3Image;
import com.dormetro.notebook.web.response.TimelineMedia;

import java.util.List;

public class TimeLineDetailPagerAdapter extends PagerAdapter {

    private Callback mCallback;
    List<TimelineMedia> selectedFile;
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public TimeLineDetailPagerAdapter(Context context, List<TimelineMedia> dataList_ImagePathModels) {
        this.mContext = context;
        this.selectedFile = dataList_ImagePathModels;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    public int getCount() {
        return selectedFile.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the inflated item roots returned by instantiateItem, so the item layout's root
        // must be a RelativeLayout or this cast throws.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.item_details_viewpager, container, false);
        final ImageView placeholderImageView = itemView.findViewById(R.id.img_placeholder);
        final ImageView playImageView = itemView.findViewById(R.id.img_play);
        TimelineMedia imagePath = selectedFile.get(position);
        // A media type of "1" gets no play icon, while any other value, including an unexpected
        // one, shows it; getMediaType must not return null here.
        if (imagePath.getMediaType().equals("1")) {
            playImageView.setVisibility(View.GONE);
        } else {
            playImageView.setVisibility(View.VISIBLE);
        }

        // Media stored in the S3 bucket is loaded through LoadS3Image, everything else through Glide
        if(imagePath.getMediaUrl().contains("notebook-media-v3")) {
            LoadS3Image loadS3Image = new LoadS3Image(mContext, placeholderImageView, imagePath.getMediaUrl(), "1");
            loadS3Image.execute();

        }else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(imagePath.getMediaUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder_image)
                            .error(R.drawable.placeholder_image)
                    )
                    .into(placeholderImageView);
        }

        container.addView(itemView);

        // The lambda captures the position this page was built for. It stays correct because
        // getItemPosition forces every page to be rebuilt whenever the data changes.
        itemView.setOnClickListener(v -> mCallback.onClickPager(position));
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every
        // page, so edits to the list always show up.
        return POSITION_NONE;
    }

    public interface Callback {
        void onClickPager(int position);
    }
}

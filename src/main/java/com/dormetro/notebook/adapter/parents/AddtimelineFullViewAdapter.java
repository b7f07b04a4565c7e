/*
 * Shows each picked media Uri as a full-width row: Glide loads the Uri into the row's image, and
 * getMediaType decides whether the play mark is shown. The adapter reads the host's list by
 * reference in both getItemCount and onBindViewHolder, so a change the host makes to that list
 * shows once the host notifies the adapter. A tap on a row goes to the Callback given through
 * setCallback, with the row's adapter position at the moment of the tap.
 */
package com.dormetro.notebook.adapter.parents;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.R;

import java.util.List;

/**
 * Full-width rows of the media picked for a timeline post; videos get a play mark.
 */
public class AddtimelineFullViewAdapter extends RecyclerView.Adapter<AddtimelineFullViewAdapter.ViewHolder> {

    private final List<Uri> mValues;
    private final Context mContext;
    private Callback mCallback;

    public interface Callback {
        void onClickItem(int position);
    }

    public AddtimelineFullViewAdapter(Context context, List<Uri> values) {
        this.mContext = context;
        this.mValues = values;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * 1 for an image, 2 for a video, from the content type or else the file extension.
     */
    public int getMediaType(Uri uri) {
        // The content resolver's type is tried first, because content Uris carry a type even when
        // they have no file extension.
        String type = mContext.getContentResolver().getType(uri);
        if (type == null) {
            // Fallback for Uris the resolver has no type for. For example, a Uri ending in
            // "clip.MP4" gives the extension "MP4", which is lowercased to "mp4" and maps to
            // "video/mp4", so the result is 2. A null extension is looked up as "".
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        }
        // Any type that does not start with "video" counts as an image (1), and so does a type
        // that is still null after the fallback.
        return type != null && type.startsWith("video") ? 2 : 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_timeline_fullview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Uri uri = mValues.get(position);
        // Visibility is set both ways on every bind, because a recycled holder can still show the
        // play mark from an earlier video row.
        holder.img_play.setVisibility(getMediaType(uri) == 1 ? View.GONE : View.VISIBLE);
        // The same placeholder shows while the image loads and again if the load fails.
        Glide.with(mContext)
                .load(uri)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder_image)
                        .error(R.drawable.placeholder_image))
                .into(holder.img_media);
        // The position is read when the row is tapped, not when it is bound, so a row that has
        // moved since binding reports where it is now.
        holder.itemView.setOnClickListener(v -> mCallback.onClickItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of being dereferenced.
        return mValues == null ? 0 : mValues.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img_media;
        final ImageView img_play;

        ViewHolder(View itemView) {
            super(itemView);
            img_media = itemView.findViewById(R.id.img_media);
            img_play = itemView.findViewById(R.id.img_play);
        }
    }
}

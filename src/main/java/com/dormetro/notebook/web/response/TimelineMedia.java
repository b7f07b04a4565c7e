/*
 * One media item as a mutable Parcelable: Gson or other code can create it through the public
 * no-arg constructor and fill it with the setters, and a Parcel moves its two strings.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One photo or video of a post. mediaType is "1" for an image and "2" for a video.
 */
public class TimelineMedia implements Parcelable {
    @SerializedName("media_url")
    @Expose
    private String mediaUrl;
    /**
     * A string, not a number, so comparisons must use string values.
     */
    @SerializedName("media_type")
    @Expose
    private String mediaType;

    /**
     * Needed for creation outside a Parcel; Gson calls a no-arg constructor when one exists.
     */
    public TimelineMedia() {
    }

    /**
     * Reads the url, then the type, the order writeToParcel writes them.
     */
    protected TimelineMedia(Parcel in) {
        mediaUrl = in.readString();
        mediaType = in.readString();
    }

    public static final Creator<TimelineMedia> CREATOR = new Creator<TimelineMedia>() {
        @Override
        public TimelineMedia createFromParcel(Parcel in) {
            return new TimelineMedia(in);
        }

        @Override
        public TimelineMedia[] newArray(int size) {
            return new TimelineMedia[size];
        }
    };

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(mediaUrl);
        dest.writeString(mediaType);
    }
}

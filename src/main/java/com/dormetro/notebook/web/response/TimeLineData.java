/*
 * A timeline post parsed by Gson and carried between screens as a Parcelable, nesting lists of
 * TimeLineTaggedStudent and TimelineMedia that are parcelled through their own CREATORs. Identity
 * is the timelineId alone: equals and hashCode ignore every other field, so an edited copy still
 * matches the original in a list or set. Only the comment count, the like count and like_by_me
 * have setters, so those can be changed on a held instance.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A timeline post. comments and like are counts; like_by_me is the reaction of the current user,
 * "0" for none up to "4". updatedDate is "yyyy-MM-dd HH:mm:ss".
 */
public class TimeLineData implements Parcelable {
    @SerializedName("timeline_id")
    @Expose
    private String timelineId;
    @SerializedName("staff_name")
    @Expose
    private String staffName;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("fname")
    @Expose
    private String fname;
    @SerializedName("nursery_image")
    @Expose
    private String nurseryImage;
    /**
     * Null when the key is missing, and the Parcel round trip keeps that null.
     */
    @SerializedName("tagged_student")
    @Expose
    private List<TimeLineTaggedStudent> taggedStudent;
    @SerializedName("updated_date")
    @Expose
    private String updatedDate;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Ints, so a missing key leaves 0.
     */
    @SerializedName("comments")
    @Expose
    private int comments;
    @SerializedName("like")
    @Expose
    private int like;
    @SerializedName("like_by_me")
    @Expose
    private String like_by_me;
    @SerializedName("media")
    @Expose
    private List<TimelineMedia> media;

    protected TimeLineData(Parcel in) {
        timelineId = in.readString();
        staffName = in.readString();
        image = in.readString();
        fname = in.readString();
        nurseryImage = in.readString();
        // Builds a new list with TimeLineTaggedStudent.CREATOR; this read must sit between
        // nurseryImage and updatedDate, as it does in writeToParcel.
        taggedStudent = in.createTypedArrayList(TimeLineTaggedStudent.CREATOR);
        updatedDate = in.readString();
        comment = in.readString();
        comments = in.readInt();
        like = in.readInt();
        like_by_me = in.readString();
        // Read last, matching the final writeTypedList.
        media = in.createTypedArrayList(TimelineMedia.CREATOR);
    }

    public static final Creator<TimeLineData> CREATOR = new Creator<TimeLineData>() {
        @Override
        public TimeLineData createFromParcel(Parcel in) {
            return new TimeLineData(in);
        }

        @Override
        public TimeLineData[] newArray(int size) {
            return new TimeLineData[size];
        }
    };

    public String getTimelineId() {
        return timelineId;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getImage() {
        return image;
    }

    public String getFname() {
        return fname;
    }

    public String getNurseryImage() {
        return nurseryImage;
    }

    public List<TimeLineTaggedStudent> getTaggedStudent() {
        return taggedStudent;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getComment() {
        return comment;
    }

    public int getComments() {
        return comments;
    }

    /**
     * Setters change this instance only; other copies of the same post, including any parcelled
     * earlier, keep their old values.
     */
    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getLike_by_me() {
        return like_by_me;
    }

    public void setLike_by_me(String like_by_me) {
        this.like_by_me = like_by_me;
    }

    public List<TimelineMedia> getMedia() {
        return media;
    }

    /**
     * Equal when timelineId matches, so list lookups work with a copy that carries only the timelineId.
     */
    @Override
    public boolean equals(Object obj) {
        // Also false for null, since instanceof fails on null.
        if (!(obj instanceof TimeLineData)) {
            return false;
        }
        // TextUtils.equals treats two null ids as equal, so two posts without a timelineId compare
        // equal; ids "12" and "12" match whatever the other fields hold.
        return TextUtils.equals(timelineId, ((TimeLineData) obj).getTimelineId());
    }

    @Override
    public int hashCode() {
        // Hashes only timelineId, with 0 for null, so equal posts always share a hash, as HashMap
        // and HashSet require.
        return timelineId == null ? 0 : timelineId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(timelineId);
        dest.writeString(staffName);
        dest.writeString(image);
        dest.writeString(fname);
        dest.writeString(nurseryImage);
        // writeTypedList also handles a null list, which the constructor reads back as null.
        dest.writeTypedList(taggedStudent);
        dest.writeString(updatedDate);
        dest.writeString(comment);
        dest.writeInt(comments);
        dest.writeInt(like);
        dest.writeString(like_by_me);
        dest.writeTypedList(media);
    }
}

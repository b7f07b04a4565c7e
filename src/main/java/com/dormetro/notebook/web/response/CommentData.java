/*
 * Models one comment on a post: its text, the author code described below and a nested
 * CommentDetail, and lets the whole tree pass through a Parcel. writeToParcel writes the two
 * strings and then the detail. The Parcel constructor reads them back in that order and rebuilds
 * CommentDetail through its own CREATOR. The setters let a comment be put together in code as well
 * as parsed.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A post comment. commentBy is who wrote it: "1" staff, "2" a parent logged in as "F", "3" another parent.
 */
public class CommentData implements Parcelable {
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("comment_by")
    @Expose
    private String commentBy;
    @SerializedName("comment_detail")
    @Expose
    private CommentDetail commentDetail;

    /**
     * Empty constructor for building a comment in code before its setters are called.
     */
    public CommentData() {
    }

    protected CommentData(Parcel in) {
        comment = in.readString();
        commentBy = in.readString();
        // readParcelable needs CommentDetail's class loader to find its CREATOR. A null detail
        // written by writeParcelable comes back as null.
        commentDetail = in.readParcelable(CommentDetail.class.getClassLoader());
    }

    public static final Creator<CommentData> CREATOR = new Creator<CommentData>() {
        @Override
        public CommentData createFromParcel(Parcel in) {
            return new CommentData(in);
        }

        @Override
        public CommentData[] newArray(int size) {
            return new CommentData[size];
        }
    };

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentBy() {
        return commentBy;
    }

    public void setCommentBy(String commentBy) {
        this.commentBy = commentBy;
    }

    public CommentDetail getCommentDetail() {
        return commentDetail;
    }

    public void setCommentDetail(CommentDetail commentDetail) {
        this.commentDetail = commentDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(comment);
        dest.writeString(commentBy);
        dest.writeParcelable(commentDetail, flags);
    }
}

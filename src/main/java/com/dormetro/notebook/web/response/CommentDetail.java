/*
 * Carries a comment's text, two name strings and the list of tagged students, and parcels them so
 * a CommentDetail can ride inside CommentData. The strings go first and the tagged list last, in
 * the same order on both sides. Each list element is parcelled by TimeLineTaggedStudent's CREATOR.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Text and author names of a comment, with the students tagged in it.
 */
public class CommentDetail implements Parcelable {
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("fname")
    @Expose
    private String fname;
    @SerializedName("tag_student")
    @Expose
    private List<TimeLineTaggedStudent> tagStudent;

    public CommentDetail() {
    }

    protected CommentDetail(Parcel in) {
        comment = in.readString();
        name = in.readString();
        fname = in.readString();
        // createTypedArrayList rebuilds each element with TimeLineTaggedStudent.CREATOR. It
        // returns null when writeTypedList was given a null list, so a comment with no tag_student
        // key stays null after parcelling rather than becoming empty.
        tagStudent = in.createTypedArrayList(TimeLineTaggedStudent.CREATOR);
    }

    public static final Creator<CommentDetail> CREATOR = new Creator<CommentDetail>() {
        @Override
        public CommentDetail createFromParcel(Parcel in) {
            return new CommentDetail(in);
        }

        @Override
        public CommentDetail[] newArray(int size) {
            return new CommentDetail[size];
        }
    };

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<TimeLineTaggedStudent> getTagStudent() {
        return tagStudent;
    }

    public void setTagStudent(List<TimeLineTaggedStudent> tagStudent) {
        this.tagStudent = tagStudent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(comment);
        dest.writeString(name);
        dest.writeString(fname);
        dest.writeTypedList(tagStudent);
    }
}

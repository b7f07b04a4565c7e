/*
 * A tag parsed by Gson, with a local isChecked selection flag that is carried through a Parcel
 * along with id and tag.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A child tag; "tag" is the name matched against ApplyStudent.getTagsName.
 */
public class TagData implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("tag")
    @Expose
    private String tag;
    /**
     * Has no annotations; starts false and is set through setChecked.
     */
    private boolean isChecked;

    protected TagData(Parcel in) {
        id = in.readString();
        tag = in.readString();
        // The flag is stored as one byte, 1 or 0, and any nonzero byte reads back as true.
        isChecked = in.readByte() != 0;
    }

    /**
     * Used by Android to rebuild TagData from a Parcel.
     */
    public static final Creator<TagData> CREATOR = new Creator<TagData>() {
        @Override
        public TagData createFromParcel(Parcel in) {
            return new TagData(in);
        }

        @Override
        public TagData[] newArray(int size) {
            return new TagData[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(id);
        dest.writeString(tag);
        // This write must stay last, matching the third read in the constructor.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}

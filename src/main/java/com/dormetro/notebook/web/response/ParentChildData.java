/*
 * Describes one child linked to the logged-in parent, with names, nursery, class and image name
 * from JSON, and parcels the child for passing between Android components. Only the unread flag
 * has a setter, so it is the one field a caller can change after parsing. All seven fields are
 * written and read in one fixed order.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A child of the logged-in parent; unread_report is true while a published report is unread.
 */
public class ParentChildData implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("fname")
    @Expose
    private String fname;
    @SerializedName("lname")
    @Expose
    private String lname;
    @SerializedName("nursery_name")
    @Expose
    private String nurseryName;
    @SerializedName("class_name")
    @Expose
    private String className;
    @SerializedName("image_name")
    @Expose
    private String imageName;
    @SerializedName("unread_report")
    @Expose
    private boolean unread_report;

    /**
     * Reads six strings and then one byte. A null string written on the other side comes back as
     * null.
     */
    protected ParentChildData(Parcel in) {
        id = in.readString();
        fname = in.readString();
        lname = in.readString();
        nurseryName = in.readString();
        className = in.readString();
        imageName = in.readString();
        // The flag travels as a byte. A 1 reads back as true and a 0 as false, and any other
        // nonzero byte would also count as true.
        unread_report = in.readByte() != 0;
    }

    public static final Creator<ParentChildData> CREATOR = new Creator<ParentChildData>() {
        @Override
        public ParentChildData createFromParcel(Parcel in) {
            return new ParentChildData(in);
        }

        @Override
        public ParentChildData[] newArray(int size) {
            return new ParentChildData[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getNurseryName() {
        return nurseryName;
    }

    public String getClassName() {
        return className;
    }

    public String getImageName() {
        return imageName;
    }

    public boolean isUnread_report() {
        return unread_report;
    }

    /**
     * Changes only this instance; a copy that was already parcelled keeps the old value.
     */
    public void setUnread_report(boolean unread_report) {
        this.unread_report = unread_report;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(id);
        dest.writeString(fname);
        dest.writeString(lname);
        dest.writeString(nurseryName);
        dest.writeString(className);
        dest.writeString(imageName);
        // This write must stay last, because the constructor reads the byte after the six strings.
        // Inserting a field before it would shift every later read.
        dest.writeByte((byte) (unread_report ? 1 : 0));
    }
}

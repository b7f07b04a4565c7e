/*
 * Holds one bathroom entry as four strings. Gson fills each string from the JSON key named in its
 * @SerializedName, and Android can pass the object between components as a Parcel. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so the two must
 * change together.
 */
package com.dormetro.notebook.model.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BathroomData implements Parcelable {

    @SerializedName("bathroom_type_id")
    @Expose
    private String bathroomTypeId;

    @SerializedName("bathroom_name")
    @Expose
    private String bathroomName;

    @SerializedName("bathroom_position")
    @Expose
    private String bathroomPosition;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Lets callers build an empty instance and fill it through the setters. Every field starts
     * null.
     */
    public BathroomData() {

    }

    /**
     * Reads back the four strings in the order writeToParcel wrote them: type id, name, position,
     * status. A null field survives the round trip as null.
     */
    protected BathroomData(Parcel in) {
        bathroomTypeId = in.readString();
        bathroomName = in.readString();
        bathroomPosition = in.readString();
        status = in.readString();
    }

    public String getBathroomTypeId() {
        return bathroomTypeId;
    }

    public void setBathroomTypeId(String bathroomTypeId) {
        this.bathroomTypeId = bathroomTypeId;
    }

    public String getBathroomName() {
        return bathroomName;
    }

    public void setBathroomName(String bathroomName) {
        this.bathroomName = bathroomName;
    }

    public String getBathroomPosition() {
        return bathroomPosition;
    }

    public void setBathroomPosition(String bathroomPosition) {
        this.bathroomPosition = bathroomPosition;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Zero means none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bathroomTypeId);
        parcel.writeString(bathroomName);
        parcel.writeString(bathroomPosition);
        parcel.writeString(status);
    }

    public static final Creator<BathroomData> CREATOR = new Creator<BathroomData>() {
        @Override
        public BathroomData createFromParcel(Parcel in) {
            return new BathroomData(in);
        }

        @Override
        public BathroomData[] newArray(int size) {
            return new BathroomData[size];
        }
    };
}

/*
 * Holds one room's id and name as read from a reply by Gson. It can be passed between Android
 * components as a Parcelable: writeToParcel writes the two strings, and CREATOR rebuilds an object
 * through the Parcel constructor.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A room assigned to the teacher; the same reply objects as RoomData.
 */
public class AssignRoomData implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Reads id then name; a new field must go in here and in writeToParcel at the same position,
     * or later values shift.
     */
    protected AssignRoomData(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild objects, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<AssignRoomData> CREATOR = new Creator<AssignRoomData>() {
        @Override
        public AssignRoomData createFromParcel(Parcel in) {
            return new AssignRoomData(in);
        }

        @Override
        public AssignRoomData[] newArray(int size) {
            return new AssignRoomData[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(id);
        dest.writeString(name);
    }
}

/*
 * Holds a count from assigned_rooms and a list of StaffSessionStat objects from stats, as Gson
 * maps them from JSON. When parcelled, a presence byte guards the nullable count, and the stats
 * travel as a typed list read back with StaffSessionStat.CREATOR.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StaffHomeData implements Parcelable {
    @SerializedName("assigned_rooms")
    @Expose
    private Integer assignedRooms;
    @SerializedName("stats")
    @Expose
    private List<StaffSessionStat> stats = null;

    public Integer getAssignedRooms() {
        return assignedRooms;
    }

    public void setAssignedRooms(Integer assignedRooms) {
        this.assignedRooms = assignedRooms;
    }

    public List<StaffSessionStat> getStats() {
        return stats;
    }

    public void setStats(List<StaffSessionStat> stats) {
        this.stats = stats;
    }

    protected StaffHomeData(Parcel in) {
        // Byte 0 means the count was null and no int follows. Any other byte means an int follows,
        // so this guard and its order must match writeToParcel.
        if (in.readByte() == 0) {
            assignedRooms = null;
        } else {
            assignedRooms = in.readInt();
        }
        stats = in.createTypedArrayList(StaffSessionStat.CREATOR);
    }

    public static final Creator<StaffHomeData> CREATOR = new Creator<StaffHomeData>() {
        @Override
        public StaffHomeData createFromParcel(Parcel in) {
            return new StaffHomeData(in);
        }

        @Override
        public StaffHomeData[] newArray(int size) {
            return new StaffHomeData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null Integer cannot be written as an int, so a 0 or 1 byte marks whether one follows.
        // For example, 3 rooms writes 1 then 3, while null writes just 0.
        if (assignedRooms == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(assignedRooms);
        }
        parcel.writeTypedList(stats);
    }
}

/*
 * Groups the students of one room with the room's id and name, as mapped from the JSON keys
 * room_id, room_name and students. Because it is Parcelable, the room and its whole student list
 * can pass through one Parcel, each student with its diary flags.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportCenterData implements Parcelable {
    @SerializedName("room_id")
    @Expose
    private String roomId;
    @SerializedName("room_name")
    @Expose
    private String roomName;
    @SerializedName("students")
    @Expose
    private List<ReportCenterStudent> students = null;

    public ReportCenterData() {
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public List<ReportCenterStudent> getStudents() {
        return students;
    }

    public void setStudents(List<ReportCenterStudent> students) {
        this.students = students;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(roomId);
        parcel.writeString(roomName);
        // writeList writes each element as a tagged value carrying its class name, unlike
        // writeTypedList. The reader therefore needs a class loader to find each element's
        // CREATOR. A null list is written as a length of -1.
        parcel.writeList(students);
    }

    public static final Creator<ReportCenterData> CREATOR = new Creator<ReportCenterData>() {
        @Override
        public ReportCenterData createFromParcel(Parcel in) {
            return new ReportCenterData(in);
        }

        @Override
        public ReportCenterData[] newArray(int size) {
            return new ReportCenterData[size];
        }
    };

    protected ReportCenterData(Parcel in) {
        roomId = in.readString();
        roomName = in.readString();
        // ReportCenterStudent's loader resolves the class names that writeList recorded. A length
        // of -1 gives back a null list, not an empty one.
        students = in.readArrayList(ReportCenterStudent.class.getClassLoader());
    }
}

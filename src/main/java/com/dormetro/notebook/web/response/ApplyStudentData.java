/*
 * Groups the ApplyStudent entries of one room as read from JSON and makes the group Parcelable.
 * The list is written with writeList and read back with readArrayList using ApplyStudent's class
 * loader, so each element is restored through its CREATOR. Two groups are equal when their room
 * ids match ignoring case, for example R1 and r1.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApplyStudentData implements Parcelable {
    @SerializedName("room_id")
    @Expose
    private String roomId;
    @SerializedName("room_name")
    @Expose
    private String roomName;
    @SerializedName("students")
    @Expose
    private List<ApplyStudent> students = null;

    public static final Creator<ApplyStudentData> CREATOR = new Creator<ApplyStudentData>() {
        @Override
        public ApplyStudentData createFromParcel(Parcel in) {
            return new ApplyStudentData(in);
        }

        @Override
        public ApplyStudentData[] newArray(int size) {
            return new ApplyStudentData[size];
        }
    };

    public ApplyStudentData() {

    }

    /**
     * Reads in the order writeToParcel writes: room id, then room name, then the list.
     */
    protected ApplyStudentData(Parcel in) {
        roomId = in.readString();
        roomName = in.readString();
        students = in.readArrayList(ApplyStudent.class.getClassLoader());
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

    public List<ApplyStudent> getStudents() {
        return students;
    }

    public void setStudents(List<ApplyStudent> students) {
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
        // Each element is written as a Parcelable because ApplyStudent implements that interface.
        parcel.writeList(students);
    }

    /**
     * Uses roomId after lowercasing, matching equals.
     */
    @Override
    public int hashCode() {
        return roomId.toLowerCase().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        ApplyStudentData student = (ApplyStudentData) obj;
        return TextUtils.equals(roomId.toLowerCase(), student.getRoomId().toLowerCase());
    }
}

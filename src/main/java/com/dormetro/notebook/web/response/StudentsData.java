/*
 * A child row parsed by Gson and passed between screens as a Parcelable; all five fields are
 * strings, so a missing key leaves null rather than a default.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A child row of the student lists; sessionName and roomId drive the session and room filters.
 */
public class StudentsData implements Parcelable {
    @SerializedName("student_id")
    @Expose
    private String studentId;
    @SerializedName("student_name")
    @Expose
    private String studentName;
    @SerializedName("student_image_path")
    @Expose
    private String studentImagePath;
    @SerializedName("session_name")
    @Expose
    private String sessionName;
    /**
     * Kept as the string the server sends; no conversion happens here.
     */
    @SerializedName("room_id")
    @Expose
    private String roomId;

    /**
     * Makes five readString calls in the same order writeToParcel uses; a field written as null
     * comes back null here.
     */
    protected StudentsData(Parcel in) {
        studentId = in.readString();
        studentName = in.readString();
        studentImagePath = in.readString();
        sessionName = in.readString();
        roomId = in.readString();
    }

    /**
     * Found by name when the Parcelable is rebuilt; newArray returns an array of nulls of the
     * given size.
     */
    public static final Creator<StudentsData> CREATOR = new Creator<StudentsData>() {
        @Override
        public StudentsData createFromParcel(Parcel in) {
            return new StudentsData(in);
        }

        @Override
        public StudentsData[] newArray(int size) {
            return new StudentsData[size];
        }
    };

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentImagePath() {
        return studentImagePath;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getRoomId() {
        return roomId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(studentId);
        dest.writeString(studentName);
        dest.writeString(studentImagePath);
        dest.writeString(sessionName);
        dest.writeString(roomId);
    }
}

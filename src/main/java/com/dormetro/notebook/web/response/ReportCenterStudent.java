/*
 * Carries one student of a report room: id, name, image path and nested diary flags, as Gson maps
 * them from JSON. It passes between components as a Parcelable. ReportCenterData parcels lists of
 * these objects. Each one writes its three strings and then its ReportCenterDiaryData, and the
 * Parcel constructor reads them back in that order.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportCenterStudent implements Parcelable {

    @SerializedName("student_id")
    @Expose
    private String studentId;
    @SerializedName("student_name")
    @Expose
    private String studentName;
    @SerializedName("student_image_path")
    @Expose
    private String studentImagePath;
    @SerializedName("diary_data")
    @Expose
    private ReportCenterDiaryData diaryData;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentImagePath() {
        return studentImagePath;
    }

    public void setStudentImagePath(String studentImagePath) {
        this.studentImagePath = studentImagePath;
    }

    public ReportCenterDiaryData getDiaryData() {
        return diaryData;
    }

    public void setDiaryData(ReportCenterDiaryData diaryData) {
        this.diaryData = diaryData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(studentId);
        parcel.writeString(studentName);
        parcel.writeString(studentImagePath);
        // writeParcelable writes the class name and then the diary's bytes, or a null marker when
        // diaryData is null. The PARCELABLE_WRITE_RETURN_VALUE flag is passed to
        // ReportCenterDiaryData.writeToParcel, which does not read its flags argument, so the
        // bytes written are the same either way.
        parcel.writeParcelable(diaryData,Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    protected ReportCenterStudent(Parcel in) {
        studentId = in.readString();
        studentName = in.readString();
        studentImagePath = in.readString();
        // The read order matches writeToParcel.
        diaryData = in.readParcelable(ReportCenterDiaryData.class.getClassLoader());
    }

    /**
     * Found by name when a ReportCenterData student list is read back, so this field's name and
     * modifiers must stay as they are.
     */
    public static final Creator<ReportCenterStudent> CREATOR = new Creator<ReportCenterStudent>() {
        @Override
        public ReportCenterStudent createFromParcel(Parcel in) {
            return new ReportCenterStudent(in);
        }

        @Override
        public ReportCenterStudent[] newArray(int size) {
            return new ReportCenterStudent[size];
        }
    };
}

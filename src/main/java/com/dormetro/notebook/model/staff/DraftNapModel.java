/*
 * Holds one saved nap draft: start and end time strings, the activity type, type id and inner
 * type, the student id, a nap id, a comment, an update date and the students the report covers.
 * Gson fills and writes each field under the JSON key in its @SerializedName. The Parcelable
 * methods carry the draft, with its nested ApplyStudentData list, through an Android Parcel. The
 * Parcel constructor and writeToParcel share one order: nine strings, then the list.
 */
package com.dormetro.notebook.model.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dormetro.notebook.web.response.ApplyStudentData;

import java.util.List;

public class DraftNapModel implements Parcelable {

    /**
     * Kept as text exactly as received. Nothing here parses it or compares it with napEndTime.
     */
    @SerializedName("nap_start_time")
    @Expose
    private String napStartTime;

    @SerializedName("nap_end_time")
    @Expose
    private String napEndTime;

    @SerializedName("st_activity_type")
    @Expose
    private String stActivityType;

    @SerializedName("st_activities_type_id")
    @Expose
    private String stActivitiesTypeId;

    @SerializedName("st_activity_inner_type")
    @Expose
    private String stActivityInnerType;

    @SerializedName("student_id")
    @Expose
    private String studentId;

    @SerializedName("nap_id")
    @Expose
    private String napId;

    @SerializedName("nap_comment")
    @Expose
    private String napComment;

    @SerializedName("updated_date")
    @Expose
    private String  updatedDate;

    /**
     * Starts null. When written as null it is read back as null, so readers must check before
     * iterating.
     */
    @SerializedName("report_student")
    @Expose
    private List<ApplyStudentData> reportStudent = null;

    /**
     * Values come back by position alone, so napStartTime must stay the first string and
     * napEndTime the second. Swapping them in this constructor only would reverse the start and
     * end times on every rebuilt draft.
     */
    protected DraftNapModel(Parcel in) {
        napStartTime = in.readString();
        napEndTime = in.readString();
        stActivityType = in.readString();
        stActivitiesTypeId = in.readString();
        stActivityInnerType = in.readString();
        studentId = in.readString();
        napId = in.readString();
        napComment = in.readString();
        updatedDate = in.readString();
        reportStudent = in.createTypedArrayList(ApplyStudentData.CREATOR);
    }

    /**
     * Android finds this by the name CREATOR to rebuild drafts and to allocate arrays of them.
     */
    public static final Creator<DraftNapModel> CREATOR = new Creator<DraftNapModel>() {
        @Override
        public DraftNapModel createFromParcel(Parcel in) {
            return new DraftNapModel(in);
        }

        @Override
        public DraftNapModel[] newArray(int size) {
            return new DraftNapModel[size];
        }
    };

    public String getNapStartTime() {
        return napStartTime;
    }

    public void setNapStartTime(String napStartTime) {
        this.napStartTime = napStartTime;
    }

    public String getNapEndTime() {
        return napEndTime;
    }

    public void setNapEndTime(String napEndTime) {
        this.napEndTime = napEndTime;
    }

    public String getStActivityType() {
        return stActivityType;
    }

    public void setStActivityType(String stActivityType) {
        this.stActivityType = stActivityType;
    }

    public String getStActivitiesTypeId() {
        return stActivitiesTypeId;
    }

    public void setStActivitiesTypeId(String stActivitiesTypeId) {
        this.stActivitiesTypeId = stActivitiesTypeId;
    }

    public String getStActivityInnerType() {
        return stActivityInnerType;
    }

    public void setStActivityInnerType(String stActivityInnerType) {
        this.stActivityInnerType = stActivityInnerType;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getNapId() {
        return napId;
    }

    public void setNapId(String napId) {
        this.napId = napId;
    }

    public String getNapComment() {
        return napComment;
    }

    public void setNapComment(String napComment) {
        this.napComment = napComment;
    }

    /**
     * Returns the stored list without copying it.
     */
    public List<ApplyStudentData> getReportStudent() {
        return reportStudent;
    }

    public void setReportStudent(List<ApplyStudentData> reportStudent) {
        this.reportStudent = reportStudent;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. The list goes last, after the nine strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(napStartTime);
        parcel.writeString(napEndTime);
        parcel.writeString(stActivityType);
        parcel.writeString(stActivitiesTypeId);
        parcel.writeString(stActivityInnerType);
        parcel.writeString(studentId);
        parcel.writeString(napId);
        parcel.writeString(napComment);
        parcel.writeString(updatedDate);
        parcel.writeTypedList(reportStudent);
    }
}

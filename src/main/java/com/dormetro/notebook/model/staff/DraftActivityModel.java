/*
 * Carries one saved activity draft: the activity type and inner type, the student and activity
 * ids, a comment, an image string, an update date and the list of students the report covers. Gson
 * maps each field from the JSON key in its @SerializedName. The Parcelable methods let the whole
 * draft, including its nested ApplyStudentData list, travel inside an Android Parcel. The Parcel
 * constructor and writeToParcel walk the same nine fields in the same order, and adding, removing
 * or reordering a field in only one of them shifts every later read.
 */
package com.dormetro.notebook.model.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dormetro.notebook.web.response.ApplyStudentData;

import java.util.List;

public class DraftActivityModel implements Parcelable {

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

    @SerializedName("activity_id")
    @Expose
    private String activityId;

    @SerializedName("activity_comment")
    @Expose
    private String activityComment;

    @SerializedName("activity_image")
    @Expose
    private String activityImage;

    @SerializedName("updated_date")
    @Expose
    private String  updatedDate;

    /**
     * Starts null. A null list is written to the Parcel as absent and read back as null, while an
     * empty list comes back empty.
     */
    @SerializedName("report_student")
    @Expose
    private List<ApplyStudentData> reportStudent = null;

    /**
     * Protected, so code outside the package and subclasses reach it through CREATOR. It reads
     * eight strings and then the typed list, matching writeToParcel.
     */
    protected DraftActivityModel(Parcel in) {
        stActivityType = in.readString();
        stActivitiesTypeId = in.readString();
        stActivityInnerType = in.readString();
        studentId = in.readString();
        activityId = in.readString();
        activityComment = in.readString();
        activityImage = in.readString();
        updatedDate = in.readString();
        // createTypedArrayList rebuilds each ApplyStudentData through that class's own CREATOR, so
        // it must stay Parcelable. It returns null when the list was written as null.
        reportStudent = in.createTypedArrayList(ApplyStudentData.CREATOR);
    }

    /**
     * Android calls createFromParcel to rebuild a draft and newArray to size arrays of drafts.
     */
    public static final Creator<DraftActivityModel> CREATOR = new Creator<DraftActivityModel>() {
        @Override
        public DraftActivityModel createFromParcel(Parcel in) {
            return new DraftActivityModel(in);
        }

        @Override
        public DraftActivityModel[] newArray(int size) {
            return new DraftActivityModel[size];
        }
    };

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

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityComment() {
        return activityComment;
    }

    public void setActivityComment(String activityComment) {
        this.activityComment = activityComment;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this draft.
     */
    public List<ApplyStudentData> getReportStudent() {
        return reportStudent;
    }

    public void setReportStudent(List<ApplyStudentData> reportStudent) {
        this.reportStudent = reportStudent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. The nested list is written last so its length and items
     * follow the eight strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(stActivityType);
        parcel.writeString(stActivitiesTypeId);
        parcel.writeString(stActivityInnerType);
        parcel.writeString(studentId);
        parcel.writeString(activityId);
        parcel.writeString(activityComment);
        parcel.writeString(activityImage);
        parcel.writeString(updatedDate);
        parcel.writeTypedList(reportStudent);
    }
}

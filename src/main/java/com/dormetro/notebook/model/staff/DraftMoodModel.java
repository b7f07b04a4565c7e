/*
 * Keeps one saved mood draft: a mood name, an image path string and a mood type id, the activity
 * type, type id and inner type, the student id, an update date and the students the report covers.
 * Gson matches each field to the JSON key in its @SerializedName. The Parcelable methods let the
 * draft and its nested ApplyStudentData list be flattened into a Parcel and rebuilt. Eight strings
 * and then the list are read and written in one fixed order.
 */
package com.dormetro.notebook.model.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dormetro.notebook.web.response.ApplyStudentData;

import java.util.List;

public class DraftMoodModel implements Parcelable {

    @SerializedName("mood_name")
    @Expose
    private String moodName;

    /**
     * This field and mood_type_id keep underscore names, and their accessors follow that spelling.
     */
    @SerializedName("mood_image_path")
    @Expose
    private String mood_image_path;

    @SerializedName("mood_type_id")
    @Expose
    private String mood_type_id;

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

    @SerializedName("updated_date")
    @Expose
    private String  updatedDate;

    /**
     * Null until assigned. A null list comes back from the Parcel as null, while an empty one
     * comes back empty.
     */
    @SerializedName("report_student")
    @Expose
    private List<ApplyStudentData> reportStudent = null;

    /**
     * Reads moodName, mood_image_path and mood_type_id first, then the four activity and student
     * strings, updatedDate and finally the list. The accessors below are declared in a different
     * order, which does not matter, but writeToParcel must keep this one.
     */
    protected DraftMoodModel(Parcel in) {
        moodName = in.readString();
        mood_image_path = in.readString();
        mood_type_id = in.readString();
        stActivityType = in.readString();
        stActivitiesTypeId = in.readString();
        stActivityInnerType = in.readString();
        studentId = in.readString();
        updatedDate = in.readString();
        reportStudent = in.createTypedArrayList(ApplyStudentData.CREATOR);
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor. newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<DraftMoodModel> CREATOR = new Creator<DraftMoodModel>() {
        @Override
        public DraftMoodModel createFromParcel(Parcel in) {
            return new DraftMoodModel(in);
        }

        @Override
        public DraftMoodModel[] newArray(int size) {
            return new DraftMoodModel[size];
        }
    };

    public String getMoodName() {
        return moodName;
    }

    public void setMoodName(String moodName) {
        this.moodName = moodName;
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

    public String getMood_type_id() {
        return mood_type_id;
    }

    public void setMood_type_id(String mood_type_id) {
        this.mood_type_id = mood_type_id;
    }

    /**
     * Gives out the stored list itself, so a caller that edits it edits the draft.
     */
    public List<ApplyStudentData> getReportStudent() {
        return reportStudent;
    }

    public void setReportStudent(List<ApplyStudentData> reportStudent) {
        this.reportStudent = reportStudent;
    }

    public String getMood_image_path() {
        return mood_image_path;
    }

    public void setMood_image_path(String mood_image_path) {
        this.mood_image_path = mood_image_path;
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
     * Mirrors the constructor's read order. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(moodName);
        parcel.writeString(mood_image_path);
        parcel.writeString(mood_type_id);
        parcel.writeString(stActivityType);
        parcel.writeString(stActivitiesTypeId);
        parcel.writeString(stActivityInnerType);
        parcel.writeString(studentId);
        parcel.writeString(updatedDate);
        parcel.writeTypedList(reportStudent);
    }
}

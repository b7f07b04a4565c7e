/*
 * Holds one saved bathroom draft: the bathroom time, the activity type, type id and inner type,
 * the student id, a description, an update date and the students the report covers. Gson fills
 * each field from the JSON key in its @SerializedName. The Parcelable methods let the draft and
 * its nested ApplyStudentData list cross Android component boundaries. The Parcel constructor
 * reads seven strings and then the list, in the same order writeToParcel writes them.
 */
package com.dormetro.notebook.model.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dormetro.notebook.web.response.ApplyStudentData;

import java.util.List;

public class DraftBathroomModel implements Parcelable {

    @SerializedName("bathroom_time")
    @Expose
    private String bathroomTime;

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

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("updated_date")
    @Expose
    private String  updatedDate;

    /**
     * Null until set. A null list round-trips through the Parcel as null rather than as an empty
     * list.
     */
    @SerializedName("report_student")
    @Expose
    private List<ApplyStudentData> reportStudent = null;

    /**
     * A Parcel carries no field names, so each read takes whatever value sits next. Moving
     * bathroomTime after stActivityType here alone would swap those two values on every rebuilt
     * draft.
     */
    protected DraftBathroomModel(Parcel in) {
        bathroomTime = in.readString();
        stActivityType = in.readString();
        stActivitiesTypeId = in.readString();
        stActivityInnerType = in.readString();
        studentId = in.readString();
        description = in.readString();
        updatedDate = in.readString();
        // Each element is rebuilt through ApplyStudentData.CREATOR.
        reportStudent = in.createTypedArrayList(ApplyStudentData.CREATOR);
    }

    /**
     * Rebuilds drafts from a Parcel and sizes arrays of them. Android looks this field up by its
     * exact name, CREATOR.
     */
    public static final Creator<DraftBathroomModel> CREATOR = new Creator<DraftBathroomModel>() {
        @Override
        public DraftBathroomModel createFromParcel(Parcel in) {
            return new DraftBathroomModel(in);
        }

        @Override
        public DraftBathroomModel[] newArray(int size) {
            return new DraftBathroomModel[size];
        }
    };

    public String getBathroomTime() {
        return bathroomTime;
    }

    public void setBathroomTime(String bathroomTime) {
        this.bathroomTime = bathroomTime;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Hands back the stored list without copying, so edits by the caller change this draft.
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
     * Writes the seven strings and then the list. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bathroomTime);
        parcel.writeString(stActivityType);
        parcel.writeString(stActivitiesTypeId);
        parcel.writeString(stActivityInnerType);
        parcel.writeString(studentId);
        parcel.writeString(description);
        parcel.writeString(updatedDate);
        parcel.writeTypedList(reportStudent);
    }
}

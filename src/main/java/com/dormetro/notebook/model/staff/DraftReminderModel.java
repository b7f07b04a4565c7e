/*
 * Holds a draft reminder that Gson reads from or writes to JSON, and carries it between Android
 * components as a Parcel. Gson fills the annotated fields by their serialized keys. The Parcel
 * path goes through CREATOR, the protected constructor and writeToParcel, which must handle the
 * nine fields in the same order: the eight strings first, then the student list. A new field has
 * to be added at the same position in both methods.
 */
package com.dormetro.notebook.model.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dormetro.notebook.web.response.ApplyStudentData;

import java.util.List;

public class DraftReminderModel implements Parcelable {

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

    @SerializedName("reminder_id")
    @Expose
    private String reminderId;
    @SerializedName("reminder_title")
    @Expose
    private String reminderTitle;
    @SerializedName("reminder_comment")
    @Expose
    private String reminderComment;
    /**
     * Starts as null and stays null until Gson parses a report_student array or the setter is
     * called, so callers must check it before iterating.
     */
    @SerializedName("report_student")
    @Expose
    private List<ApplyStudentData> reportStudent = null;
    @SerializedName("updated_date")
    @Expose
    private String updatedDate;

    /**
     * Rebuilds the object from a Parcel produced by writeToParcel. Parcel reads are positional, so
     * swapping two lines here without the same swap there puts values into the wrong fields.
     */
    protected DraftReminderModel(Parcel in) {
        stActivityType = in.readString();
        stActivitiesTypeId = in.readString();
        stActivityInnerType = in.readString();
        studentId = in.readString();
        reminderId = in.readString();
        reminderTitle = in.readString();
        reminderComment = in.readString();
        updatedDate = in.readString();
        // Read last because it is written last. A null list written with writeTypedList comes back
        // as null here, not as an empty list.
        reportStudent = in.createTypedArrayList(ApplyStudentData.CREATOR);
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

    public String getReminderId() {
        return reminderId;
    }

    public void setReminderId(String reminderId) {
        this.reminderId = reminderId;
    }

    public String getReminderTitle() {
        return reminderTitle;
    }

    public void setReminderTitle(String reminderTitle) {
        this.reminderTitle = reminderTitle;
    }

    public String getReminderComment() {
        return reminderComment;
    }

    public void setReminderComment(String reminderComment) {
        this.reminderComment = reminderComment;
    }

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



    /**
     * Android finds this static field by name to recreate instances from a Parcel; newArray only
     * allocates an empty typed array of the given size.
     */
    public static final Creator<DraftReminderModel> CREATOR = new Creator<DraftReminderModel>() {
        @Override
        public DraftReminderModel createFromParcel(Parcel in) {
            return new DraftReminderModel(in);
        }

        @Override
        public DraftReminderModel[] newArray(int size) {
            return new DraftReminderModel[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, and every field is written as a plain value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(stActivityType);
        parcel.writeString(stActivitiesTypeId);
        parcel.writeString(stActivityInnerType);
        parcel.writeString(studentId);
        parcel.writeString(reminderId);
        parcel.writeString(reminderTitle);
        parcel.writeString(reminderComment);
        parcel.writeString(updatedDate);
        parcel.writeTypedList(reportStudent);
    }
}

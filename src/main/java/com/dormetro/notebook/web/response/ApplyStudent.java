/*
 * Represents one student entry that Gson reads from JSON, with session, tag, check-in and report
 * fields plus a nested ReportCenterDiaryData. It is Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor move the same fields in the same order, and
 * type is guarded by a presence byte because it may be null. Identity rests on studentId alone, so
 * two entries with the same id but different sessions compare equal and collapse into one in a
 * hash-based set.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyStudent implements Parcelable {
    @SerializedName("student_id")
    @Expose
    private String studentId;
    @SerializedName("student_name")
    @Expose
    private String studentName;
    @SerializedName("student_image_path")
    @Expose
    private String studentImagePath;
    @SerializedName("session_id")
    @Expose
    private String sessionId;
    @SerializedName("session_name")
    @Expose
    private String sessionName;
    @SerializedName("all_session")
    @Expose
    private String allSession;
    @SerializedName("session_date")
    @Expose
    private String sessionDate;
    @SerializedName("checkIn_status")
    @Expose
    private String checkIn_status;
    @SerializedName("tag_ids")
    @Expose
    private String tagIds;
    @SerializedName("tags_name")
    @Expose
    private String tagsName;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("report_center")
    @Expose
    private boolean report_center;
    @SerializedName("report_published_time")
    @Expose
    private String report_published_time;
    @SerializedName("diary_data")
    @Expose
    private ReportCenterDiaryData diaryData;
    /**
     * Selection state with no JSON key annotation; it still travels through the Parcel as a single
     * byte.
     */
    private boolean isSelected;

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<ApplyStudent> CREATOR = new Creator<ApplyStudent>() {
        @Override
        public ApplyStudent createFromParcel(Parcel in) {
            return new ApplyStudent(in);
        }

        @Override
        public ApplyStudent[] newArray(int size) {
            return new ApplyStudent[size];
        }
    };

    /**
     * Starts type at 0 rather than null. Gson uses a no-argument constructor when one exists, so a
     * JSON object without a type key yields 0.
     */
    public ApplyStudent() {
        type = 0;
    }

    protected ApplyStudent(Parcel in) {
        // Sets the same default as the public constructor; the presence byte read below then
        // replaces it with either null or the stored int.
        type = 0;
        // Read order must match writeToParcel
        studentId = in.readString();
        studentName = in.readString();
        studentImagePath = in.readString();
        sessionId = in.readString();
        sessionName = in.readString();
        allSession = in.readString();
        tagIds = in.readString();
        tagsName = in.readString();
        sessionDate = in.readString();
        report_published_time = in.readString();
        checkIn_status = in.readString();
        // A flag byte of 0 means type was null when written; any other value means an int follows.
        // Example: type 3 was written as byte 1 then int 3, so this reads back 3.
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        // The nested diary data is read with its own class loader so that its CREATOR can be
        // found.
        diaryData = in.readParcelable(ReportCenterDiaryData.class.getClassLoader());
        // Any nonzero byte reads as true, which matches the 1 or 0 written for each of the two
        // booleans.
        isSelected = in.readByte() != 0;
        report_center = in.readByte() != 0;

    }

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

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getAllSession() {
        return allSession;
    }

    public void setAllSession(String allSession) {
        this.allSession = allSession;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public String getTagsName() {
        return tagsName;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public String getCheckIn_status() {
        return checkIn_status;
    }

    public void setCheckIn_status(String checkIn_status) {
        this.checkIn_status = checkIn_status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public ReportCenterDiaryData getDiaryData() {
        return diaryData;
    }

    public void setDiaryData(ReportCenterDiaryData diaryData) {
        this.diaryData = diaryData;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isReport_center() {
        return report_center;
    }

    public void setReport_center(boolean report_center) {
        this.report_center = report_center;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(studentId);
        parcel.writeString(studentName);
        parcel.writeString(studentImagePath);
        parcel.writeString(sessionId);
        parcel.writeString(sessionName);
        parcel.writeString(allSession);
        parcel.writeString(tagIds);
        parcel.writeString(tagsName);
        parcel.writeString(sessionDate);
        parcel.writeString(report_published_time);
        parcel.writeString(checkIn_status);
        // The presence byte is written before the value so the reader can tell null from a real
        // int. Writing the int alone would leave no way to restore null.
        if (type == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(type);
        }
        // The flags passed in are forwarded, so the nested object is written under the same
        // conditions as this one.
        parcel.writeParcelable(diaryData, i);
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeByte((byte) (report_center ? 1 : 0));
    }

    /**
     * Hashes only studentId, using 0 for a null id. This agrees with equals, which treats two null
     * ids as equal through TextUtils.equals.
     */
    @Override
    public int hashCode() {
        return studentId == null ? 0 : studentId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        ApplyStudent student = (ApplyStudent) obj;
        return TextUtils.equals(studentId, student.getStudentId());
    }

    public String getReport_published_time() {
        return report_published_time;
    }

    public void setReport_published_time(String report_published_time) {
        this.report_published_time = report_published_time;
    }
}

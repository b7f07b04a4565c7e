/*
 * Models a session entry with many string fields mapped from JSON, such as names, times, child
 * counts and student details, plus an isChecked flag that has no JSON name of its own. Only id,
 * nurseryId, sessionName and isChecked pass through a Parcel; every other field is null in an
 * object rebuilt by CREATOR. Equality and hashing depend on sessionName alone, compared without
 * regard to case, and both throw when it is null.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class SessionData implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("nurseryId")
    @Expose
    private String nurseryId;
    @SerializedName("sessionName")
    @Expose
    private String sessionName;
    /**
     * No SerializedName or Expose marks this field. It starts false and is one of the four fields
     * that survive parcelling.
     */
    private boolean isChecked;

    @SerializedName("total_children")
    @Expose
    private String totalChildren;

    @SerializedName("expected_children")
    @Expose
    private String expectedChildren;

    @SerializedName("adhoc_students")
    @Expose
    private String adhocStudents;

    @SerializedName("image_name")
    @Expose
    private String imageName;

    @SerializedName("fname")
    @Expose
    private String fname;

    @SerializedName("lname")
    @Expose
    private String lname;

    @SerializedName("classname")
    @Expose
    private String classname;

    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("end_time")
    @Expose
    private String endTime;

    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    @SerializedName("tags")
    @Expose
    private String tags;

    @SerializedName("cs_name")
    @Expose
    private String csName;

    @SerializedName("cs_start_time")
    @Expose
    private String csStartTime;

    @SerializedName("cs_end_time")
    @Expose
    private String csEndTime;

    @SerializedName("student_id")
    @Expose
    private String studentId;

    @SerializedName("consecutive_session_id")
    @Expose
    private String consecutiveSessionId;

    @SerializedName("student_name")
    @Expose
    private String studentName;

    /**
     * Sets only sessionName, leaving the other string fields null and isChecked false.
     */
    public SessionData(String name) {
        this.sessionName = name;
    }

    /**
     * Reads back exactly the four values that writeToParcel writes, in the same order. Any
     * non-zero flag byte counts as true.
     */
    protected SessionData(Parcel in) {
        id = in.readString();
        nurseryId = in.readString();
        sessionName = in.readString();
        isChecked = in.readByte() != 0;
    }

    public static final Creator<SessionData> CREATOR = new Creator<SessionData>() {
        @Override
        public SessionData createFromParcel(Parcel in) {
            return new SessionData(in);
        }

        @Override
        public SessionData[] newArray(int size) {
            return new SessionData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNurseryId() {
        return nurseryId;
    }

    public void setNurseryId(String nurseryId) {
        this.nurseryId = nurseryId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getTotalChildren() {
        return totalChildren;
    }

    public void setTotalChildren(String totalChildren) {
        this.totalChildren = totalChildren;
    }

    public String getExpectedChildren() {
        return expectedChildren;
    }

    public void setExpectedChildren(String expectedChildren) {
        this.expectedChildren = expectedChildren;
    }

    public String getAdhocStudents() {
        return adhocStudents;
    }

    public void setAdhocStudents(String adhocStudents) {
        this.adhocStudents = adhocStudents;
    }

    public String getImageName() {
        return imageName;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getClassname() {
        return classname;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTags() {
        return tags;
    }

    public String getCsName() {
        return csName;
    }

    public String getCsStartTime() {
        return csStartTime;
    }

    public String getCsEndTime() {
        return csEndTime;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getConsecutiveSessionId() {
        return consecutiveSessionId;
    }

    public String getStudentName() {
        return studentName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(nurseryId);
        parcel.writeString(sessionName);
        // The flag is stored as a single byte, 1 for true and 0 for false, which the constructor
        // reads back with a non-zero test.
        parcel.writeByte((byte) (isChecked ? 1 : 0));
    }

    @Override
    public int hashCode() {
        // A hash of the lower-cased name, so names that differ only in case hash alike. It throws
        // if sessionName is null.
        return this.sessionName.toLowerCase().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Splits this object's lower-cased name on commas and checks whether the other object's
        // lower-cased name equals one of the pieces. So "Morning,Lunch" equals an object named
        // "lunch", while "Lunch" does not equal one named "Morning,Lunch". Spaces are kept, so
        // "Morning, Lunch" yields " lunch", which does not match "lunch". An argument of another
        // type throws ClassCastException. A null argument, or a null name on either side, throws
        // NullPointerException.
        return Arrays.asList(this.sessionName.toLowerCase().split(",")).contains((((SessionData) obj).getSessionName().toLowerCase()));
    }
}

/*
 * Gson target for one switchable child row: the student, the current session with its times, room
 * and tags, and the consecutive session's id, name and times. It is not Parcelable, and only
 * isChecked can change after parsing.
 */
package com.dormetro.notebook.web.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A child whose current session has a following ("consecutive") session to switch to.
 */
public class SwitchSessionData {
    @SerializedName("student_id")
    @Expose
    private String studentId;
    @SerializedName("student_name")
    @Expose
    private String studentName;
    @SerializedName("student_image_path")
    @Expose
    private String studentImagePath;
    /**
     * These two keys are camelCase while the rest are snake_case; each string must match the JSON
     * key exactly, or the field stays null.
     */
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("sessionName")
    @Expose
    private String sessionName;
    /**
     * Times are kept as the raw strings from the reply; nothing here parses or compares them.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("room_name")
    @Expose
    private String roomName;
    /**
     * tags arrives as one string, not a list.
     */
    @SerializedName("tags")
    @Expose
    private String tags;
    @SerializedName("consecutive_session_id")
    @Expose
    private String consecutiveSessionId;
    @SerializedName("cs_name")
    @Expose
    private String csName;
    @SerializedName("cs_start_time")
    @Expose
    private String csStartTime;
    @SerializedName("cs_end_time")
    @Expose
    private String csEndTime;
    private boolean isChecked;

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentImagePath() {
        return studentImagePath;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getTags() {
        return tags;
    }

    public String getConsecutiveSessionId() {
        return consecutiveSessionId;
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

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}

/*
 * Holds one student's row in an absence listing as Gson reads it from JSON. The row covers
 * student, room and session identity, session times and date, and tag data, all as strings except
 * joinSession. A separate checked flag, which no annotated key maps, lets the holder mark the row.
 * Because that field is public, it can be changed through setChecked or by direct assignment.
 */
package com.dormetro.notebook.web.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AbsenteeStudentData {

    @SerializedName("student_id")
    @Expose
    private String studentId;
    /**
     * Unlike the other keys, this one is camelCase, so the JSON must carry nurseryId exactly; a
     * nursery_id key would leave this field null.
     */
    @SerializedName("nurseryId")
    @Expose
    private String nurseryId;
    @SerializedName("student_name")
    @Expose
    private String studentName;
    @SerializedName("student_image_path")
    @Expose
    private String studentImagePath;
    @SerializedName("room_id")
    @Expose
    private String roomId;
    @SerializedName("room_name")
    @Expose
    private String roomName;
    @SerializedName("session_id")
    @Expose
    private String sessionId;
    @SerializedName("session_name")
    @Expose
    private String sessionName;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("tags")
    @Expose
    private String tags;
    @SerializedName("session_date")
    @Expose
    private String sessionDate;
    /**
     * There are two tag id fields: this one reads the key tags_ids and tagIds below reads tag_ids.
     * Each getter returns null when the response uses the other spelling.
     */
    @SerializedName("tags_ids")
    @Expose
    private String tagsIds;
    /**
     * Kept as the String received, so callers compare its text rather than a boolean.
     */
    @SerializedName("already_mark_absent")
    @Expose
    private String alreadyMarkAbsent;
    /**
     * Boxed Boolean: it is null when the key is absent, and unboxing it directly then throws a
     * NullPointerException.
     */
    @SerializedName("join_session")
    @Expose
    private Boolean joinSession;

    @SerializedName("tag_ids")
    @Expose
    private String tagIds;
    public boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getNurseryId() {
        return nurseryId;
    }

    public void setNurseryId(String nurseryId) {
        this.nurseryId = nurseryId;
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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public String getTagsIds() {
        return tagsIds;
    }

    public void setTagsIds(String tagsIds) {
        this.tagsIds = tagsIds;
    }

    public String getAlreadyMarkAbsent() {
        return alreadyMarkAbsent;
    }

    public void setAlreadyMarkAbsent(String alreadyMarkAbsent) {
        this.alreadyMarkAbsent = alreadyMarkAbsent;
    }

    public Boolean getJoinSession() {
        return joinSession;
    }

    public void setJoinSession(Boolean joinSession) {
        this.joinSession = joinSession;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }
}

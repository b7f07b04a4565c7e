/*
 * Builds the JSON payload for a bathroom activity entry for one student: teacher, bathroom type,
 * description, time, date and a type string, plus activity_edit_id and group_edit. An instance
 * comes either from the nine-argument constructor or from the empty constructor followed by
 * setters. Every field is a String, including the ids, the time and the date, so their formatting
 * is left to the caller.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitBathroomRequest {

    @Expose
    @SerializedName( "teacher_id" )
    private String teacher_id;

    @Expose
    @SerializedName( "bathroom_type_id" )
    private String bathroom_type_id;

    @Expose
    @SerializedName( "description" )
    private String description;

    @Expose
    @SerializedName( "bathroom_time" )
    private String bathroom_time;

    @Expose
    @SerializedName( "student_id" )
    private String student_id;

    @Expose
    @SerializedName( "date" )
    private String date;

    @Expose
    @SerializedName( "type" )
    private String type;

    // this is for update
    @Expose
    @SerializedName( "activity_edit_id" )
    private String activity_edit_id;

    /**
     * group_edit is written under its own key next to activity_edit_id; both stay null after the
     * no-argument constructor until they are set.
     */
    @Expose
    @SerializedName( "group_edit" )
    private String group_edit;

    /**
     * Leaves every field null so the setters can fill only what a given submission needs; under
     * Gson's default settings the unset fields are left out of the JSON.
     */
    public SubmitBathroomRequest(){

    }

    /**
     * Argument order differs from the meal request: here the time comes before student_id, and
     * date comes before type, so check positions when passing nine Strings.
     */
    public SubmitBathroomRequest(String teacher_id, String bathroom_type_id, String description, String bathroom_time, String student_id, String date, String type, String activity_edit_id, String group_edit) {
        this.teacher_id = teacher_id;
        this.bathroom_type_id = bathroom_type_id;
        this.description = description;
        this.bathroom_time = bathroom_time;
        this.student_id = student_id;
        this.date = date;
        this.type = type;
        this.activity_edit_id = activity_edit_id;
        this.group_edit = group_edit;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getBathroom_type_id() {
        return bathroom_type_id;
    }

    public void setBathroom_type_id(String bathroom_type_id) {
        this.bathroom_type_id = bathroom_type_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBathroom_time() {
        return bathroom_time;
    }

    public void setBathroom_time(String bathroom_time) {
        this.bathroom_time = bathroom_time;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActivity_edit_id() {
        return activity_edit_id;
    }

    public void setActivity_edit_id(String activity_edit_id) {
        this.activity_edit_id = activity_edit_id;
    }

    public String getGroup_edit() {
        return group_edit;
    }

    public void setGroup_edit(String group_edit) {
        this.group_edit = group_edit;
    }
}

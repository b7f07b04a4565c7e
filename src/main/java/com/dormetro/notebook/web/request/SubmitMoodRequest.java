/*
 * Holds the fields of a mood submission as strings so that Gson can turn it into a JSON body whose
 * keys come from each @SerializedName. Callers either fill every field through the seven-argument
 * constructor or start from the empty constructor and use the setters. Under Gson's default
 * settings, which do not serialize nulls, any field left null is dropped from the output.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitMoodRequest {
    @SerializedName("teacher_id")
    @Expose
    private String teacher_id;
    @SerializedName("mood_type_id")
    @Expose
    private String mood_type_id;
    @SerializedName("student_id")
    @Expose
    private String student_id;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("activity_edit_id")
    @Expose
    private String activity_edit_id;
    @SerializedName("group_edit")
    @Expose
    private String group_edit;

    /**
     * Leaves every field null. Gson also uses a no-argument constructor like this one when it
     * builds an instance from JSON.
     */
    public SubmitMoodRequest() {

    }

    /**
     * Arguments are stored in the order they are declared here. Swapping two of the string
     * arguments at a call site still compiles but sends the values under the wrong keys.
     */
    public SubmitMoodRequest(String teacher_id, String mood_type_id, String student_id, String date, String type, String activity_edit_id, String group_edit) {
        this.teacher_id = teacher_id;
        this.mood_type_id = mood_type_id;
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

    public String getMood_type_id() {
        return mood_type_id;
    }

    public void setMood_type_id(String mood_type_id) {
        this.mood_type_id = mood_type_id;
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

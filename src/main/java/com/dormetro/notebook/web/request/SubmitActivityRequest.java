/*
 * Saves or edits an activity entry in a child's diary for a date. All eight values are fixed by
 * the constructor and sent as JSON strings under the field names. The activity, nap and reminder
 * requests share teacher_id, student_id, type, date, activity_edit_id and group_edit.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * activity_image is the uploaded image URL or "".
 */
public class SubmitActivityRequest {
    @SerializedName("teacher_id")
    @Expose
    private String teacher_id;
    @SerializedName("activity_comment")
    @Expose
    private String activity_comment;
    @SerializedName("activity_image")
    @Expose
    private String activity_image;
    @SerializedName("student_id")
    @Expose
    private String student_id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("activity_edit_id")
    @Expose
    private String activity_edit_id;
    @SerializedName("group_edit")
    @Expose
    private String group_edit;

    /**
     * Arguments follow field order: teacher, comment, image, student, type, date, edit id, group
     * edit. All are strings, so a swap is not caught by the compiler.
     */
    public SubmitActivityRequest(String teacher_id, String activity_comment, String activity_image, String student_id, String type, String date, String activity_edit_id, String group_edit) {
        this.teacher_id = teacher_id;
        this.activity_comment = activity_comment;
        this.activity_image = activity_image;
        this.student_id = student_id;
        this.type = type;
        this.date = date;
        this.activity_edit_id = activity_edit_id;
        this.group_edit = group_edit;
    }
}

/*
 * Saves or edits a reminder entry for a child, with a title and a comment. All eight values are
 * fixed by the constructor and sent as JSON strings.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitReminderRequest {
    @SerializedName("teacher_id")
    @Expose
    private String teacher_id;
    @SerializedName("reminder_comment")
    @Expose
    private String reminder_comment;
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
     * The title is the last constructor argument, while the comment it goes with is the second.
     */
    @SerializedName("reminder_title")
    @Expose
    private String reminder_title;

    /**
     * Argument order: teacher, comment, student, type, date, edit id, group edit, title; type
     * comes before date here, as in the activity request.
     */
    public SubmitReminderRequest(String teacher_id, String reminder_comment, String student_id, String type, String date, String activity_edit_id, String group_edit, String reminder_title) {
        this.teacher_id = teacher_id;
        this.reminder_comment = reminder_comment;
        this.student_id = student_id;
        this.type = type;
        this.date = date;
        this.activity_edit_id = activity_edit_id;
        this.group_edit = group_edit;
        this.reminder_title = reminder_title;
    }
}

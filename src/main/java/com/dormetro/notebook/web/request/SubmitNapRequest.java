/*
 * Saves or edits a nap entry for a child: a comment with start and end times. All nine values are
 * fixed by the constructor and sent as JSON strings.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Same common fields as SubmitMealRequest; note that date comes before type here.
 */
public class SubmitNapRequest {
    @SerializedName("teacher_id")
    @Expose
    private String teacher_id;
    @SerializedName("nap_comment")
    @Expose
    private String nap_comment;
    /**
     * Both times are sent as the caller formats them; nothing here checks that the end comes after
     * the start.
     */
    @SerializedName("nap_start_time")
    @Expose
    private String nap_start_time;
    @SerializedName("nap_end_time")
    @Expose
    private String nap_end_time;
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
     * Unlike the activity and reminder requests, date is passed before type. Both are strings, so
     * passing them in that other order still compiles but sends swapped values.
     */
    public SubmitNapRequest(String teacher_id, String nap_comment, String nap_start_time, String nap_end_time, String student_id, String date, String type, String activity_edit_id, String group_edit) {
        this.teacher_id = teacher_id;
        this.nap_comment = nap_comment;
        this.nap_start_time = nap_start_time;
        this.nap_end_time = nap_end_time;
        this.student_id = student_id;
        this.date = date;
        this.type = type;
        this.activity_edit_id = activity_edit_id;
        this.group_edit = group_edit;
    }
}

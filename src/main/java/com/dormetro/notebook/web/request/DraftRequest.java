package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Drafts of one diary type ("1" meal .. "6" activity) for a date, optionally of one child ("" for all).
 */
public class DraftRequest {
    @SerializedName("teacher_id")
    @Expose
    private String teacher_id;
    @SerializedName("draft_type")
    @Expose
    private String draft_type;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("student_id")
    @Expose
    private String student_id;

    public DraftRequest(String teacher_id, String draft_type, String date, String student_id) {
        this.teacher_id = teacher_id;
        this.draft_type = draft_type;
        this.date = date;
        this.student_id = student_id;
    }
}

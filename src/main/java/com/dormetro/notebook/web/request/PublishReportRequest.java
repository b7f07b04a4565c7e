/*
 * Names the teacher and the child whose report is published. Both values are fixed by the
 * constructor and sent as JSON strings.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PublishReportRequest {
    @SerializedName("teacher_id")
    @Expose
    private String teacher_id;
    @SerializedName("student_id")
    @Expose
    private String student_id;

    public PublishReportRequest(String teacher_id, String student_id) {
        this.teacher_id = teacher_id;
        this.student_id = student_id;
    }
}

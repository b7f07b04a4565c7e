/*
 * Asks for one teacher's recently sent reports of one type, filled in through setters.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecentlySentReportRequest {
    @SerializedName("teacher_id")
    @Expose
    private String teacher_id;
    /**
     * A primitive int, so if setType_id is never called the request still sends 0.
     */
    @SerializedName("type_id")
    @Expose
    private int type_id;

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}

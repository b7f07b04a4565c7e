/*
 * Dashboard query payload: the constructor sets only teacher_id, and the nursery and session ids
 * are filled in later through their setters.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardRequest {

    @Expose
    @SerializedName( "nursery_id" )
    private String nursery_id;

    /**
     * The Java field is sessionId, but its JSON key is session_id.
     */
    @Expose
    @SerializedName( "session_id" )
    private String sessionId;

    @Expose
    @SerializedName( "teacher_id" )
    private String teacher_id;

    public DashboardRequest(String teacher_id){
        this.teacher_id = teacher_id;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    /**
     * Writes nursery_id, the only way to set it after construction.
     */
    public void setNusery_id(String nursery_id) {
        this.nursery_id = nursery_id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}

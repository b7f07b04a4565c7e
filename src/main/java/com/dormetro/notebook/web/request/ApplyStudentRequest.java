/*
 * Mutable JSON payload of room, session and teacher ids plus a numeric type_id, built with the
 * implicit no-argument constructor and filled through setters.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyStudentRequest {
    /**
     * The String ids stay null until their setters run.
     */
    @Expose
    @SerializedName( "room_id" )
    private String room_id;

    @Expose
    @SerializedName( "session_id" )
    private String session_id;

    @Expose
    @SerializedName( "teacher_id" )
    private String teacher_id;

    /**
     * type_id is a primitive int, so an unset value is 0 rather than absent and is still written
     * to the JSON.
     */
    @Expose
    @SerializedName( "type_id" )
    private int type_id;


    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}

package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One child, in one session, for the absentee and bulk sign-in lists.
 */
public class MarkAbsent {
    @SerializedName("student_id")
    @Expose
    private String student_id;
    @SerializedName("session_id")
    @Expose
    private String session_id;

    public MarkAbsent(String student_id, String session_id) {
        this.student_id = student_id;
        this.session_id = session_id;
    }
}

/*
 * Asks for one page of the chat about a child, as seen by one user. All five values are fixed by
 * the constructor and sent as JSON strings.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page (1-based) of limit messages of the chat about one child.
 */
public class TeacherChatRequest {
    @SerializedName("student_id")
    @Expose
    private String student_id;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("user_type")
    @Expose
    private String user_type;
    /**
     * limit and page are text; "20" with page "3" asks for messages 41 to 60.
     */
    @SerializedName("limit")
    @Expose
    private String limit;
    @SerializedName("page")
    @Expose
    private String page;

    public TeacherChatRequest(String student_id, String user_id, String user_type, String limit, String page) {
        this.student_id = student_id;
        this.user_id = user_id;
        this.user_type = user_type;
        this.limit = limit;
        this.page = page;
    }
}

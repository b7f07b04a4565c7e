/*
 * Asks for the chat messages about one child that are newer than a given time, for one user. All
 * four values are fixed by the constructor and sent as JSON strings.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Messages newer than last_refresh_time, the response_created of the previous reply.
 */
public class RefreshChatRequest {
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
     * Sent back as the exact string from the server; nothing here parses or reformats it.
     */
    @SerializedName("last_refresh_time")
    @Expose
    private String last_refresh_time;

    public RefreshChatRequest(String student_id, String user_id, String user_type, String last_refresh_time) {
        this.student_id = student_id;
        this.user_id = user_id;
        this.user_type = user_type;
        this.last_refresh_time = last_refresh_time;
    }
}

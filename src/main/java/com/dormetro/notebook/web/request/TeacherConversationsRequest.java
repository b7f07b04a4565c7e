/*
 * Asks for a user's list of chats. It sends just the user id and user type, both fixed by the
 * constructor.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherConversationsRequest {
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("user_type")
    @Expose
    private String user_type;

    public TeacherConversationsRequest(String user_id, String user_type) {
        this.user_id = user_id;
        this.user_type = user_type;
    }
}

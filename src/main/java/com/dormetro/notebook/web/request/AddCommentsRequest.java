package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * comment is encoded with Util.encodeString; student_id is the comma-joined ids of the tagged
 * children. comment_get_by is 1 staff, 2 a parent logged in as "F", 3 another parent.
 */
public class AddCommentsRequest {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("timeline_id")
    @Expose
    private String timeline_id;
    @SerializedName("comment_get_by")
    @Expose
    private int comment_get_by;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("student_id")
    @Expose
    private String student_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeline_id(String timeline_id) {
        this.timeline_id = timeline_id;
    }

    public void setComment_get_by(int comment_get_by) {
        this.comment_get_by = comment_get_by;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}

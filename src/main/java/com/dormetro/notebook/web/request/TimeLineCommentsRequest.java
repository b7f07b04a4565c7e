/*
 * Describes one page of comments for a timeline entry; it is built empty and filled through
 * setters before Gson serializes it. The two int fields default to 0 and are written even when
 * unset, while a String that is never set stays null and is left out under Gson's default
 * settings.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeLineCommentsRequest {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("timeline_id")
    @Expose
    private String timeline_id;
    @SerializedName("comment_get_by")
    @Expose
    private int comment_get_by;
    @SerializedName("pagination")
    @Expose
    private int pagination;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTimeline_id() {
        return timeline_id;
    }

    public void setTimeline_id(String timeline_id) {
        this.timeline_id = timeline_id;
    }

    public int getComment_get_by() {
        return comment_get_by;
    }

    public void setComment_get_by(int comment_get_by) {
        this.comment_get_by = comment_get_by;
    }

    public int getPagination() {
        return pagination;
    }

    public void setPagination(int pagination) {
        this.pagination = pagination;
    }
}

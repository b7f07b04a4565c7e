/*
 * Carries a like action on a timeline entry as JSON keyed id, timeline_id, like_by, like_type and
 * like_status. There is no explicit constructor, so the three int fields start at 0 and are sent
 * as 0 unless a setter changes them. The two String fields are omitted from the JSON while they
 * are null, under Gson's default settings.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeLineLikeRequest {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("timeline_id")
    @Expose
    private String timeline_id;
    @SerializedName("like_by")
    @Expose
    private int like_by;
    @SerializedName("like_type")
    @Expose
    private int like_type;
    @SerializedName("like_status")
    @Expose
    private int like_status;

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

    public int getLike_by() {
        return like_by;
    }

    public void setLike_by(int like_by) {
        this.like_by = like_by;
    }

    public int getLike_type() {
        return like_type;
    }

    public void setLike_type(int like_type) {
        this.like_type = like_type;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }
}

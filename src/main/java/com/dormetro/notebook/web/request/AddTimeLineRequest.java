/*
 * Carries a new timeline post to the server as a JSON body, one key per field under its serialized
 * name. Callers fill it through setters that only store values, so a field never set stays null
 * and, with Gson's default settings, is left out of the JSON.
 */
package com.dormetro.notebook.web.request;

import com.dormetro.notebook.web.response.TimelineMedia;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A new timeline post: comment (encoded), comma-joined tagged student ids and the uploaded media.
 * nursery_id is set for admin users only.
 */
public class AddTimeLineRequest {
    @SerializedName("teacher_id")
    @Expose
    private String teacher_id;
    /**
     * Not set for other users, so with default Gson the key is then absent from the body.
     */
    @SerializedName("nursery_id")
    @Expose
    private String nursery_id;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("student_id")
    @Expose
    private String student_id;
    /**
     * Each TimelineMedia entry becomes a nested JSON object, in list order; an empty list is sent
     * as [].
     */
    @SerializedName("media")
    @Expose
    private List<TimelineMedia> media;

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setNursery_id(String nursery_id) {
        this.nursery_id = nursery_id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setMedia(List<TimelineMedia> media) {
        this.media = media;
    }
}

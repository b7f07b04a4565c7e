/*
 * Identifies a timeline entry to delete by teacher and timeline id, with an optional nursery_id
 * chosen by constructor overload.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteTimelineRequest {
    @Expose
    @SerializedName("teacher_id")
    private String teacher_id;

    @Expose
    @SerializedName("timeline_id")
    private String timeline_id;

    @Expose
    @SerializedName( "nursery_id" )
    private String nursery_id;

    /**
     * Leaves nursery_id null; under Gson's default settings a null field is omitted from the JSON.
     */
    public DeleteTimelineRequest(String teacherId, String timelineId) {
        this.teacher_id = teacherId;
        this.timeline_id = timelineId;
    }

    public DeleteTimelineRequest(String teacherId, String timelineId, String nursery_id) {
        this.teacher_id = teacherId;
        this.timeline_id = timelineId;
        this.nursery_id = nursery_id;
    }
}

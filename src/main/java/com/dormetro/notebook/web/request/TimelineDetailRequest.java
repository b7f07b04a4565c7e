/*
 * Requests the detail of one timeline entry. The constructor sets timeline_id, id and timeline,
 * and nursery_id is added afterwards through its setter. If it is left null, Gson's defaults omit
 * it from the JSON.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimelineDetailRequest {
    @SerializedName("timeline_id")
    @Expose
    private String timeline_id;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("timeline")
    @Expose
    private int timeline;
    @SerializedName("nursery_id")
    @Expose
    private String nursery_id;

    public TimelineDetailRequest(String timeline_id, String id, int timeline) {
        this.timeline_id = timeline_id;
        this.id = id;
        this.timeline = timeline;
    }

    public String getNursery_id() {
        return nursery_id;
    }

    public void setNursery_id(String nursery_id) {
        this.nursery_id = nursery_id;
    }
}

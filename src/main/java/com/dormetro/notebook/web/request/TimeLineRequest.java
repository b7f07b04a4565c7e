/*
 * Requests a page of timeline items. The three-argument constructor fills id, timeline and
 * pagination, while last_refresh_time and nursery_id are set only through their setters.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeLineRequest {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("timeline")
    @Expose
    private int timeline;
    @SerializedName("pagination")
    @Expose
    private int pagination;
    /**
     * Stays null unless setLast_refresh_time is called. Gson drops null fields by default, so a
     * request built only with the constructor carries no last_refresh_time key.
     */
    @SerializedName("last_refresh_time")
    @Expose
    private String last_refresh_time;

    @SerializedName("nursery_id")
    @Expose
    private String nursery_id;

    public TimeLineRequest(String id, int timeline, int pagination) {
        this.id = id;
        this.timeline = timeline;
        this.pagination = pagination;
    }

    public TimeLineRequest() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public int getPagination() {
        return pagination;
    }

    public void setPagination(int pagination) {
        this.pagination = pagination;
    }

    public String getLast_refresh_time() {
        return last_refresh_time;
    }

    public void setLast_refresh_time(String last_refresh_time) {
        this.last_refresh_time = last_refresh_time;
    }

    /**
     * This field offers write access only; its value reaches the JSON solely through serialization
     * under the key nursery_id.
     */
    public void setNursery_id(String nursery_id) {
        this.nursery_id = nursery_id;
    }

}

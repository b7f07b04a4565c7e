package com.dormetro.notebook.web.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the timeline. "response_created" is sent back as last_refresh_time on pull-to-refresh;
 * "total_timeline" is the number of posts over all pages.
 */
public class TimeLineResponce {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<TimeLineData> data;
    @SerializedName("response_created")
    @Expose
    private String responseCreated;
    @SerializedName("total_timeline")
    @Expose
    private int totalTimeline;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<TimeLineData> getData() {
        return data;
    }

    public String getResponse_created() {
        return responseCreated;
    }

    public int getTotal_timeline() {
        return totalTimeline;
    }
}

/*
 * Wraps a reply whose payload is a list of ReportCenterData, with getters only.
 */
package com.dormetro.notebook.web.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply with a boolean "status", a "message" and, on success, "data".
 */
public class ReportCenterResponce {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<ReportCenterData> data;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the parsed list itself, or null if data is absent; an empty JSON array gives an
     * empty list instead.
     */
    public List<ReportCenterData> getData() {
        return data;
    }
}

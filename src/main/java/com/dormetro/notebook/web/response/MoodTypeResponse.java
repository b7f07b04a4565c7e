/*
 * Wraps a reply whose payload is one MoodTypeData object. There are getters only, so the values
 * stay as parsed.
 */
package com.dormetro.notebook.web.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with a boolean "status", a "message" and, on success, "data".
 */
public class MoodTypeResponse {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private MoodTypeData data;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the data key is absent, because Gson leaves unmatched fields at their default.
     */
    public MoodTypeData getData() {
        return data;
    }
}

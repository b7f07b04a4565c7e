/*
 * Wraps a reply whose payload is a single MealData object. There are no setters, so the values are
 * fixed once the JSON is parsed.
 */
package com.dormetro.notebook.web.response;

import com.dormetro.notebook.model.staff.MealData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with a boolean "status", a "message" and, on success, "data".
 */
public class MealDataResponse {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private MealData data;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when status is false or the data key is missing, so check getStatus before use.
     */
    public MealData getData() {
        return data;
    }
}

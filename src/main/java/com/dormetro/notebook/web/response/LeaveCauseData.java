/*
 * A read-only pair of a leave cause id and its text, filled from the JSON keys id and cause, with
 * no setters.
 */
package com.dormetro.notebook.web.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveCauseData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("cause")
    @Expose
    private String cause;

    public String getId() {
        return id;
    }

    public String getCause() {
        return cause;
    }
}

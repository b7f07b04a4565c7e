/*
 * One session choice in a filter list. id and sessionName come from JSON, while isChecked carries
 * no annotations and is set through setChecked to record whether the entry is ticked.
 */
package com.dormetro.notebook.web.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterSessionData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("sessionName")
    @Expose
    private String sessionName;
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public String getSessionName() {
        return sessionName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}

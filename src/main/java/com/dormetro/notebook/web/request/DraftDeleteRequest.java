/*
 * Delete-draft payload holding a draft_type and an st_activities_type_id, both Strings mapped to
 * the same JSON keys and changeable through setters after construction.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DraftDeleteRequest {
    @Expose
    @SerializedName("draft_type")
    private String draft_type;

    @Expose
    @SerializedName("st_activities_type_id")
    private String st_activities_type_id;

    /**
     * Both values are plain Strings, so any numeric id must be turned into text by the caller.
     */
    public DraftDeleteRequest(String draft_type, String st_activities_type_id) {
        this.draft_type = draft_type;
        this.st_activities_type_id = st_activities_type_id;
    }

    public String getDraft_type() {
        return draft_type;
    }

    public void setDraft_type(String draft_type) {
        this.draft_type = draft_type;
    }

    public String getSt_activities_type_id() {
        return st_activities_type_id;
    }

    public void setSt_activities_type_id(String st_activities_type_id) {
        this.st_activities_type_id = st_activities_type_id;
    }
}

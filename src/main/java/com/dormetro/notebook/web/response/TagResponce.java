package com.dormetro.notebook.web.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * staff_service reply: status is "success" or "error"; on success "text" is the tag list.
 */
public class TagResponce {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("text")
    @Expose
    private List<TagData> text;

    public String getStatus() {
        return status;
    }

    public List<TagData> getText() {
        return text;
    }
}

package com.dormetro.notebook.web.response;

import com.dormetro.notebook.model.ParentData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parent login (and agreement) reply: status is "success" or "error", "text" carries the error
 * message, and "login_type" ("F" or "M") sits beside data rather than inside it.
 */
public class ParentLoginResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("data")
    @Expose
    private ParentData data;
    @SerializedName("login_type")
    @Expose
    private String loginType;

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public ParentData getData() {
        return data;
    }

    public String getLoginType() {
        return loginType;
    }
}

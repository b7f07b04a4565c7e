/*
 * Carries a parent login to the server. It has the same credential and device fields as the staff
 * login, plus the app name. All five values are fixed by the constructor.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parent login; platform names the app ("notebook"), as in GenerateTokenRequest.
 */
public class ParentLoginRequest {
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("device_token")
    @Expose
    private String device_token;
    @SerializedName("device_type")
    @Expose
    private String device_type;
    /**
     * Sent as a plain string next to the device fields; this class adds no default, so the caller
     * must pass it.
     */
    @SerializedName("platform")
    @Expose
    private String platform;

    public ParentLoginRequest(String email, String password, String device_token, String device_type, String platform) {
        this.email = email;
        this.password = password;
        this.device_token = device_token;
        this.device_type = device_type;
        this.platform = platform;
    }
}

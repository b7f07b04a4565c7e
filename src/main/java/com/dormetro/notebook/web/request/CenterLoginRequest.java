/*
 * Carries a centre login to the server. All four values are fixed by the constructor and sent as
 * JSON strings under the field names.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Centre (admin) login.
 */
public class CenterLoginRequest {
    @SerializedName("username")
    @Expose
    private String username;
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
     * Values are stored as passed, with no check for null or empty; a null value is left out of
     * the JSON by default Gson.
     */
    public CenterLoginRequest(String username, String password, String device_token, String device_type) {
        this.username = username;
        this.password = password;
        this.device_token = device_token;
        this.device_type = device_type;
    }
}

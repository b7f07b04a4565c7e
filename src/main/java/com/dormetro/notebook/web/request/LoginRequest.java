package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Staff login. device_token is the FCM token, so the server can push to this device.
 */
public class LoginRequest {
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

    public LoginRequest(String email, String password, String device_token, String device_type) {
        this.email = email;
        this.password = password;
        this.device_token = device_token;
        this.device_type = device_type;
    }
}

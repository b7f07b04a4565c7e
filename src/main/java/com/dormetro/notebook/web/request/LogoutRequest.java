package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * user_type is "1" staff or admin, "2" a parent logged in as "F", "3" another parent; device_id is
 * the FCM token to unregister ("" if none).
 */
public class LogoutRequest {
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("user_type")
    @Expose
    private String user_type;
    @SerializedName("device_id")
    @Expose
    private String device_id;

    public LogoutRequest(String user_id, String user_type, String device_id) {
        this.user_id = user_id;
        this.user_type = user_type;
        this.device_id = device_id;
    }
}

package com.dormetro.notebook.web.response;

import com.dormetro.notebook.model.StaffData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Staff and centre login reply. "valid_subscription" false means the nursery has not paid; the
 * caller checks it before status.
 */
public class LoginResponse {
    @SerializedName("valid_subscription")
    @Expose
    private boolean validSubscription;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private StaffData data;

    public boolean isValidSubscription() {
        return validSubscription;
    }

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public StaffData getData() {
        return data;
    }
}

/*
 * Parsed staff dashboard reply: two account checks, the usual status and message, and a
 * StaffHomeData body; each getter only returns its field.
 */
package com.dormetro.notebook.web.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Staff dashboard reply. "valid_subscription" false or "active_status" 0 (account deactivated)
 * end the session.
 */
public class StaffHomeResponse {
    /**
     * Left false when the key is missing, which reads the same as an expired subscription.
     */
    @SerializedName("valid_subscription")
    @Expose
    private boolean validSubscription;
    /**
     * Left 0 when the key is missing, which reads the same as a deactivated account.
     */
    @SerializedName("active_status")
    @Expose
    private int activeStatus;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private StaffHomeData data;

    public boolean isValidSubscription() {
        return validSubscription;
    }

    public int getActive_status() {
        return activeStatus;
    }

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public StaffHomeData getData() {
        return data;
    }
}

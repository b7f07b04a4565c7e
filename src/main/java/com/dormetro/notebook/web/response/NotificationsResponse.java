/*
 * Wraps one batch of NotificationModel entries together with total_notification, the count the
 * server reports. A caller can set that count against the list size to see whether entries remain
 * beyond this batch.
 */
package com.dormetro.notebook.web.response;

import com.dormetro.notebook.model.NotificationModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply with a boolean "status", a "message" and, on success, "data".
 */
public class NotificationsResponse {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<NotificationModel> data;
    @SerializedName("total_notification")
    @Expose
    private int totalNotification;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<NotificationModel> getData() {
        return data;
    }

    /**
     * Stays 0 when total_notification is missing, since an int field defaults to 0.
     */
    public int getTotal_notification() {
        return totalNotification;
    }
}

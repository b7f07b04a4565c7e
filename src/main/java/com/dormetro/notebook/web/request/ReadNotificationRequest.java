/*
 * Marks one notification as read for one user.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReadNotificationRequest {
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("user_type")
    @Expose
    private String user_type;
    /**
     * The id of the notification, sent as a string; all three values are fixed by the constructor.
     */
    @SerializedName("notification_id")
    @Expose
    private String notification_id;

    public ReadNotificationRequest(String user_id, String user_type, String notification_id) {
        this.user_id = user_id;
        this.user_type = user_type;
        this.notification_id = notification_id;
    }
}

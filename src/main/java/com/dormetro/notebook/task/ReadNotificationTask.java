/*
 * Marks a notification as read on the server without showing any UI or reporting back.
 * readNotification enqueues the request and does not wait for it, and cancelRequest aborts the
 * most recent call.
 */
package com.dormetro.notebook.task;

import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.web.WebServiceManager;
import com.dormetro.notebook.web.request.ReadNotificationRequest;
import com.dormetro.notebook.web.response.ReadNotificationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReadNotificationTask {
    private Call<ReadNotificationResponse> readNotificationResponseCall;

    public void readNotification(String userId, String userType, String notificationId) {
        WebServiceManager manager = new WebServiceManager();
        ReadNotificationRequest notificationRequest = new ReadNotificationRequest(userId, userType, notificationId);
        readNotificationResponseCall = manager.readNotification(notificationRequest);
        readNotificationResponseCall.enqueue(new Callback<ReadNotificationResponse>() {
            // Any response, successful or not, is ignored; only transport failures are logged, in
            // onFailure below.
            @Override
            public void onResponse(Call<ReadNotificationResponse> call, Response<ReadNotificationResponse> draftDeleteResponseResponse) {

            }

            @Override
            public void onFailure(Call<ReadNotificationResponse> call, Throwable t) {
                AppLog.showErrorLog(t.toString());
            }
        });
    }

    public void cancelRequest() {
        // Each readNotification replaces the stored call, so only the latest one can be cancelled
        // here.
        if (readNotificationResponseCall != null && readNotificationResponseCall.isExecuted())
            readNotificationResponseCall.cancel();
    }
}

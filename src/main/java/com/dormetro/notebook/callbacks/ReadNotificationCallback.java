/*
 * Reports the outcome of marking a notification read, as a message.
 */
package com.dormetro.notebook.callbacks;

public interface ReadNotificationCallback {

    void onSuccessResponse(String message);

    void onErrorResponse(String message);
}

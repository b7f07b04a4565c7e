/*
 * Reports the outcome of a logout request as a success or error message.
 */
package com.dormetro.notebook.callbacks;

public interface LogoutCallback {

    void onSuccessResponse(String message);

    void onErrorResponse(String message);
}

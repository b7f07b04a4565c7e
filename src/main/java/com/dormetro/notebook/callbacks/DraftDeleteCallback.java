/*
 * Reports the outcome of deleting a draft as a success or error message.
 */
package com.dormetro.notebook.callbacks;

public interface DraftDeleteCallback {

    void onSuccessResponse(String message);

    void onErrorResponse(String message);

}

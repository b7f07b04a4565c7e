/*
 * Receives an upload outcome: the server's JSON reply on success, or a failure signal with no
 * data.
 */
package io.melsavel.sdk.core.api;

import org.json.JSONObject;

public interface UploadCallback {
    void onSucceededUpload(JSONObject result);
    void onFailedUpload();
}

/*
 * A pair of callbacks for a POST: one receives the parsed JSON reply, the other reports a failure.
 */
package io.melsavel.sdk.core.api;

import org.json.JSONObject;

public interface PostCallback {
    public void onSucceededPost(JSONObject response);
    public void onFailedPost();
}

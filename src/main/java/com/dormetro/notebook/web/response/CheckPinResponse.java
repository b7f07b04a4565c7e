/*
 * Wraps the PIN check reply: status, code and creation time as strings, and the payload as a
 * CheckPinData under the key text. The fields have getters only, so Gson fills them by reflection.
 */
package com.dormetro.notebook.web.response;

import com.google.gson.annotations.SerializedName;

public class CheckPinResponse {

    @SerializedName("response_created")
    private String responseCreated;
    @SerializedName("status")
    private String status;
    @SerializedName("text")
    private CheckPinData text;
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }

    public CheckPinData getText() {
        return text;
    }

    public String getResponseCreated() {
        return responseCreated;
    }

    public String getStatus() {
        return status;
    }
}

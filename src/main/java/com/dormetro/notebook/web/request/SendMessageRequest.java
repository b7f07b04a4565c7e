/*
 * Sends one chat message about a child from a user, optionally with an image. All six values are
 * fixed by the constructor and sent as JSON strings, in the constructor's argument order.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * message is encoded with Util.encodeString; image is the uploaded image URL or "".
 */
public class SendMessageRequest {
    @SerializedName("student_id")
    @Expose
    private String student_id;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("user_type")
    @Expose
    private String user_type;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * A separate URL from image; nothing in this class checks that the two go together.
     */
    @SerializedName("image_thumb")
    @Expose
    private String image_thumb;

    /**
     * Six string arguments in field order, so swapping two of them compiles but sends wrong
     * values.
     */
    public SendMessageRequest(String student_id, String user_id, String user_type, String message, String image, String image_thumb) {
        this.student_id = student_id;
        this.user_id = user_id;
        this.user_type = user_type;
        this.message = message;
        this.image = image;
        this.image_thumb = image_thumb;
    }
}

/*
 * Wraps a chat refresh reply: status, message, the new ChatModel entries, a message count and a
 * response_created string. All fields are read-only and keep their defaults of false, null or 0
 * when their key is missing.
 */
package com.dormetro.notebook.web.response;

import com.dormetro.notebook.model.ChatModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Messages newer than the last refresh. Unlike TeacherChatResponse, "total_message" is read as an int.
 */
public class RefreshChatResponse {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<ChatModel> data;
    @SerializedName("total_message")
    @Expose
    private int totalMessage;
    @SerializedName("response_created")
    @Expose
    private String responseCreated;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ChatModel> getData() {
        return data;
    }

    public int getTotal_message() {
        return totalMessage;
    }

    /**
     * Returned as raw text with no date parsing; it is null when response_created is absent.
     */
    public String getResponse_created() {
        return responseCreated;
    }
}

package com.dormetro.notebook.web.response;

import com.dormetro.notebook.model.ChatModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a chat. "total_message" arrives as a string and the caller parses it; "response_created"
 * is sent back as the next refresh time.
 */
public class TeacherChatResponse {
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
    private String totalMessage;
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

    public String getTotal_message() {
        return totalMessage;
    }

    public String getResponse_created() {
        return responseCreated;
    }
}

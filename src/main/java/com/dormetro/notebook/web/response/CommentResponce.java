/*
 * Wraps one page of comments from the server: a boolean status, a message, the CommentData list
 * and the overall comment count. Comparing the list size with totalComment tells a caller how many
 * comments lie on other pages.
 */
package com.dormetro.notebook.web.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of comments; "total_comment" is the count over all pages.
 */
public class CommentResponce {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<CommentData> data;
    @SerializedName("total_comment")
    @Expose
    private int totalComment;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CommentData> getData() {
        return data;
    }

    /**
     * Stays 0 when total_comment is absent, since an int field defaults to 0.
     */
    public int getTotalComment() {
        return totalComment;
    }
}

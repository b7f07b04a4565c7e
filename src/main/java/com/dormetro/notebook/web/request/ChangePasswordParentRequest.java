/*
 * Parent password-change payload mapped to JSON names through @SerializedName, carrying the parent
 * and nursary ids, both passwords and a login_type string.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordParentRequest {
    @Expose
    @SerializedName("parent_id")
    private String parent_id;

    @Expose
    @SerializedName("nursary_id")
    private String nursary_id;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("current_password")
    private String current_password;

    @Expose
    @SerializedName("login_type")
    private String login_type;

    /**
     * password comes right before current_password in the parameter list, so two adjacent String
     * arguments are easy to swap without a compile error.
     */
    public ChangePasswordParentRequest(String parent_id, String nursary_id, String password, String current_password, String login_type) {
        this.parent_id = parent_id;
        this.nursary_id = nursary_id;
        this.password = password;
        this.current_password = current_password;
        this.login_type = login_type;
    }
}

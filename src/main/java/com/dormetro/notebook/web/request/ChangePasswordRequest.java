/*
 * Teacher password-change payload with old, new and confirmation passwords, each written to JSON
 * under its @SerializedName key.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    @Expose
    @SerializedName( "teacher_id" )
    private String teacher_id;

    @Expose
    @SerializedName( "old_password" )
    private String old_password;

    @Expose
    @SerializedName( "new_password" )
    private String new_password;

    @Expose
    @SerializedName( "confirm_password" )
    private String confirm_password;

    /**
     * All four arguments are Strings in a fixed order, so the compiler cannot catch a swapped old
     * and new password.
     */
    public ChangePasswordRequest(String teacher_id, String old_password, String new_password, String confirm_password) {
        this.teacher_id = teacher_id;
        this.old_password = old_password;
        this.new_password = new_password;
        this.confirm_password = confirm_password;
    }
}

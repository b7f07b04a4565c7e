/*
 * Password-change payload for a nursery admin, written to JSON under each @SerializedName key;
 * with no setters, the fields are set only through the constructor.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdminChangePasswordRequest {

    @Expose
    @SerializedName( "nursery_id" )
    private String nursery_id;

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
     * The new and confirm values are stored as given; nothing here checks that they match.
     */
    public AdminChangePasswordRequest( String nursery_id, String old_password, String new_password, String confirm_password ) {
        this.nursery_id = nursery_id;
        this.old_password = old_password;
        this.new_password = new_password;
        this.confirm_password = confirm_password;
    }
}

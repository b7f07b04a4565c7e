/*
 * Wraps a single child_id, written to JSON under that key, to request that child's profile.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileRequest {
    @Expose
    @SerializedName( "child_id" )
    private String child_id;

    public ProfileRequest(String child_id) {
        this.child_id = child_id;
    }
}

/*
 * Asks for a parent's children within a nursery, sending parent_id and nursery_id under those JSON
 * keys; both are set only by the constructor.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParentChildListRequest {

    @Expose
    @SerializedName( "parent_id" )
    private String parent_id;

    @Expose
    @SerializedName( "nursery_id" )
    private String  nursery_id;

    public ParentChildListRequest(String parent_id, String nursery_id) {
        this.parent_id = parent_id;
        this.nursery_id = nursery_id;
    }
}

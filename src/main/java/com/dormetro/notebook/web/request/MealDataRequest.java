/*
 * Requests meal data for one nursery; it can be given the id directly or built empty and filled
 * through setNursery_id.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MealDataRequest {


    @Expose
    @SerializedName( "nursery_id" )
    private String nursery_id;

    public MealDataRequest(String nursery_id) {
        this.nursery_id = nursery_id;
    }

    /**
     * Leaves nursery_id null until the setter runs.
     */
    public MealDataRequest() {
    }

    public String getNursery_id() {
        return nursery_id;
    }

    public void setNursery_id(String nursery_id) {
        this.nursery_id = nursery_id;
    }
}

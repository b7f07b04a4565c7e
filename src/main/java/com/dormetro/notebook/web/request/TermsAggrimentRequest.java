/*
 * Carries a parent's id, email and type for a JSON body keyed parent_id, parent_email and
 * parent_type. It has no getters or setters, so the constructor is the only way to fill it.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsAggrimentRequest {

    @SerializedName("parent_id")
    @Expose
    private String parent_id;
    @SerializedName("parent_email")
    @Expose
    private String parent_email;
    @SerializedName("parent_type")
    @Expose
    private String parent_type;

    public TermsAggrimentRequest(String parent_id, String parent_email, String parent_type) {
        this.parent_id = parent_id;
        this.parent_email = parent_email;
        this.parent_type = parent_type;
    }
}

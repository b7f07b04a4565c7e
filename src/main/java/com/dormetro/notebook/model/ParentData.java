package com.dormetro.notebook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in parent, from the login reply; kept in preferences as JSON. login_type ("F" or "M")
 * is copied in from the reply's top level; faccept and maccept are "0" until the terms are accepted.
 */
public class ParentData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("nursery_id")
    @Expose
    private String nurseryId;
    @SerializedName("centre_timezone")
    @Expose
    private String centre_timezone;
    @SerializedName("faccept")
    @Expose
    private String faccept;
    @SerializedName("maccept")
    @Expose
    private String maccept;
    @SerializedName("login_type")
    @Expose
    private String login_type;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getNurseryId() {
        return nurseryId;
    }

    public String getCentre_timezone() {
        return centre_timezone;
    }

    public String getFaccept() {
        return faccept;
    }

    public String getMaccept() {
        return maccept;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }
}

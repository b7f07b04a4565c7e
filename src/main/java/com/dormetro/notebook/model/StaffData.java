/*
 * Holds the staff or centre record that Gson reads from the login reply, with each field taken
 * from its JSON key. Every field is read-only except terms_accept, whose setter lets the app
 * record acceptance locally without a new reply.
 */
package com.dormetro.notebook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in staff member or centre (admin), from the login reply; kept in preferences as JSON.
 * status "0" means no subscription, terms_accept "0" that the terms are not yet accepted and
 * notifications is the unread count.
 */
public class StaffData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("fname")
    @Expose
    private String fname;
    @SerializedName("lname")
    @Expose
    private String lname;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("nursery_id")
    @Expose
    private String nurseryId;
    @SerializedName("nursery_name")
    @Expose
    private String nursery_name;
    @SerializedName("centre_timezone")
    @Expose
    private String centre_timezone;
    @SerializedName("terms_accept")
    @Expose
    private String terms_accept;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A JSON number read into an int, so a missing key leaves 0.
     */
    @SerializedName("notifications")
    @Expose
    private int notifications;

    public String getId() {
        return id;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getImage() {
        return image;
    }

    public String getNurseryId() {
        return nurseryId;
    }

    public String getNursery_name() {
        return nursery_name;
    }

    public String getCentre_timezone() {
        return centre_timezone;
    }

    public String getTerms_accept() {
        return terms_accept;
    }

    /**
     * This is the only mutable field, and a changed value outlives this object only if the object
     * is written back as JSON.
     */
    public void setTerms_accept(String terms_accept) {
        this.terms_accept = terms_accept;
    }

    public String getStatus() {
        return status;
    }

    public int getNotifications() {
        return notifications;
    }
}

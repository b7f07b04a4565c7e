/*
 * Parent report query for one child on a date string, with two int selectors, show_report_type and
 * view_by.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParentReportRequest {
    @Expose
    @SerializedName( "child_id" )
    private String child_id;

    @Expose
    @SerializedName( "date" )
    private String date;

    @Expose
    @SerializedName( "show_report_type" )
    private int show_report_type;

    @Expose
    @SerializedName( "view_by" )
    private int view_by;

    /**
     * date is passed as text, so its format is whatever the caller builds.
     */
    public ParentReportRequest(String child_id, String date, int show_report_type, int view_by) {
        this.child_id = child_id;
        this.date = date;
        this.show_report_type = show_report_type;
        this.view_by = view_by;
    }
}

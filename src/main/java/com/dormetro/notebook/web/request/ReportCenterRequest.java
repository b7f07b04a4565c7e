/*
 * Report center query of teacher and room ids plus an int report_type, all fixed by the
 * constructor since there are no setters.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportCenterRequest {

    @Expose
    @SerializedName( "teacher_id" )
    private String teacher_id;

    @Expose
    @SerializedName( "room_id" )
    private String room_id;

    /**
     * An int, so it is serialized even when it is 0.
     */
    @Expose
    @SerializedName( "report_type" )
    private int report_type;

    public ReportCenterRequest(String teacher_id, String room_id, int report_type) {
        this.teacher_id = teacher_id;
        this.room_id = room_id;
        this.report_type = report_type;
    }
}

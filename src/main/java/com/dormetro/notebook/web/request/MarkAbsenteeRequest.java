/*
 * Marks students absent: a nursary and teacher id, a single cause_id for the whole request, and
 * the list of MarkAbsent entries under the JSON key mark_absent.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarkAbsenteeRequest {

    @Expose
    @SerializedName( "nursary_id" )
    private String nursaryId;

    @Expose
    @SerializedName( "teacher_id" )
    private String teacherId;

    @Expose
    @SerializedName( "cause_id" )
    private String causeId;

    @Expose
    @SerializedName( "mark_absent" )
    private List<MarkAbsent> markAbsent;

    public MarkAbsenteeRequest(String nursaryId, String teacherId, String causeId, List<MarkAbsent> markAbsent) {
        this.nursaryId = nursaryId;
        this.teacherId = teacherId;
        this.causeId = causeId;
        this.markAbsent = markAbsent;
    }
}

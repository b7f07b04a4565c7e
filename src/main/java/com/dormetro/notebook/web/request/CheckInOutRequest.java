/*
 * Teacher check-in or check-out payload: the constructor sets teacher, session and a numeric type,
 * and nursery_id is supplied afterwards through setNursery_id.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInOutRequest {

    @Expose
    @SerializedName( "nursery_id" )
    private String nursery_id;

    @Expose
    @SerializedName( "teacher_id" )
    private String teacher_id;

    @Expose
    @SerializedName( "session_id" )
    private String session_id;

    /**
     * type is an int, so it is serialized even when it is 0.
     */
    @Expose
    @SerializedName( "type" )
    private int type;

    /**
     * nursery_id stays null here, so a caller that needs it must call setNursery_id after
     * construction.
     */
    public CheckInOutRequest(String teacher_id, String session_id, int type){
        this.teacher_id = teacher_id;
        this.session_id = session_id;
        this.type = type;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setNursery_id(String nursery_id) {
        this.nursery_id = nursery_id;
    }
}

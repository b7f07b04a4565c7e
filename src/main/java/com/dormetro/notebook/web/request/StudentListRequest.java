/*
 * Student list query for a teacher and room; the constructor leaves nursery_id unset, so it is
 * supplied afterwards through setNursery_id.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentListRequest {

    @Expose
    @SerializedName( "nursery_id" )
    private String nursery_id;

    @Expose
    @SerializedName( "teacher_id" )
    private String teacher_id;

    @Expose
    @SerializedName( "room_id" )
    private String room_id;

    /**
     * nursery_id is null until setNursery_id runs; room_id has no setter and is fixed here.
     */
    public StudentListRequest(String teacher_id, String room_id){
        this.teacher_id = teacher_id;
        this.room_id = room_id;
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

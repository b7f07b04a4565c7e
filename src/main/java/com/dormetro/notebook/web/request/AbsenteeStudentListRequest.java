/*
 * Carries the filters for an absentee student list in final fields with no getters, so a
 * reflective serializer reads them.
 */
package com.dormetro.notebook.web.request;

public class AbsenteeStudentListRequest {
    private final String nursary_id;
    private final String teacher_id;
    private final String[] room_id;
    private final String[] tag_id;

    private final String[] session_id;

    /**
     * The three arrays are kept by reference, not copied.
     */
    public AbsenteeStudentListRequest( String nursary_id, String teacher_id, String[] room_id, String[] tag_id, String[] session_id ) {
        this.nursary_id = nursary_id;
        this.teacher_id = teacher_id;
        this.room_id = room_id;
        this.tag_id = tag_id;
        this.session_id = session_id;
    }
}

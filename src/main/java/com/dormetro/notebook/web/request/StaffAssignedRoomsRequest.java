/*
 * Asks for a staff member's assigned rooms by nursary and teacher id, with check_type made
 * optional through a second constructor.
 */
package com.dormetro.notebook.web.request;

public class StaffAssignedRoomsRequest {
    private final String nursary_id;
    private final String teacher_id;

    private String check_type;

    public StaffAssignedRoomsRequest( String nursary_id, String teacher_id, String check_type ) {
        this.nursary_id = nursary_id;
        this.teacher_id = teacher_id;
        this.check_type = check_type;
    }

    /**
     * check_type stays null when this overload is used.
     */
    public StaffAssignedRoomsRequest( String nursary_id, String teacher_id ) {
        this.nursary_id = nursary_id;
        this.teacher_id = teacher_id;
    }
}

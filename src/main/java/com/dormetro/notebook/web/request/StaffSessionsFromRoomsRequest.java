/*
 * Asks for a teacher's sessions across the given rooms; room_id is an array set in the constructor
 * and kept by reference, not copied.
 */
package com.dormetro.notebook.web.request;

public class StaffSessionsFromRoomsRequest {
    private final String nursary_id;
    private final String teacher_id;
    private final String[] room_id;

    public StaffSessionsFromRoomsRequest( String nursary_id, String teacher_id, String[] room_id ) {
        this.nursary_id = nursary_id;
        this.teacher_id = teacher_id;
        this.room_id = room_id;
    }
}

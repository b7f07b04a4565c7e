/*
 * Asks for students matching a teacher's selected classes, sessions and tags, together with a
 * check_type and a notActivate string.
 */
package com.dormetro.notebook.web.request;

public class StaffStudentFromSessionsRequest {
    private final String nursary_id;
    private final String teacher_id;
    /**
     * Only the two ids are final; the rest are non-final, but nothing here reassigns them.
     */
    private String check_type;

    private String[] class_id;
    private String[] session_id;
    private String[] tag_id;

    private String notActivate;

    public StaffStudentFromSessionsRequest( String nursary_id, String teacher_id, String check_type, String[] class_id, String[] session_id, String[] tag_id, String notActivate ) {
        this.nursary_id = nursary_id;
        this.teacher_id = teacher_id;
        this.check_type = check_type;
        this.class_id = class_id;
        this.session_id = session_id;
        this.tag_id = tag_id;
        this.notActivate = notActivate;
    }
}

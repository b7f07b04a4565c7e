/*
 * Bulk sign-in or sign-out payload holding a check type, class, session, tag and student id
 * arrays, a signature string and a list of MarkAbsent entries.
 */
package com.dormetro.notebook.web.request;

import java.util.List;

public class BulkSignInOutRequest {
    private final String nursary_id;
    private final String teacher_id;
    private final String check_type;

    private final String[] class_id;

    private final String[] session_id;
    private final String[] tag_id;
    private final String notActivate;
    private final String signature;
    private final String[] student_id;
    /**
     * students is the only non-final field, yet no method here changes it after construction.
     */
    private List<MarkAbsent> students;

    /**
     * The arrays and the list are kept by reference.
     */
    public BulkSignInOutRequest(String nursary_id, String teacher_id, String check_type, String[] class_id, String[] session_id, String[] tag_id, String notActivate, String signature, String[] student_id, List<MarkAbsent> students) {
        this.nursary_id = nursary_id;
        this.teacher_id = teacher_id;
        this.check_type = check_type;
        this.class_id = class_id;
        this.session_id = session_id;
        this.tag_id = tag_id;
        this.notActivate = notActivate;
        this.signature = signature;
        this.student_id = student_id;
        this.students = students;
    }
}

/*
 * Sends the two ids, fixed at construction, as a JSON body whose keys are the field names
 * nursary_id and teacher_id.
 */
package com.dormetro.notebook.web.request;

public class SwitchSessionRequest {
    private final String nursary_id;
    private final String teacher_id;

    public SwitchSessionRequest(String nursary_id, String teacher_id) {
        this.nursary_id = nursary_id;
        this.teacher_id = teacher_id;
    }
}

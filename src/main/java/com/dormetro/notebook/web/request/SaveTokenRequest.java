/*
 * Holds a teacher's device_id and device_type for saving a device token, set only by the
 * constructor.
 */
package com.dormetro.notebook.web.request;

public class SaveTokenRequest {

    private String teacher_id;
    private String device_id;
    private String device_type;

    public SaveTokenRequest( String teacher_id, String device_id, String device_type ) {
        this.teacher_id = teacher_id;
        this.device_id = device_id;
        this.device_type = device_type;
    }
}

/*
 * Holds a parent_id, device_id, platform and user_type for saving a parent's device token; the
 * fields have no annotations or getters.
 */
package com.dormetro.notebook.web.request;

public class SaveParentsTokenRequest {

    private String parent_id;
    private String device_id;
    private String platform;
    private String user_type;

    public SaveParentsTokenRequest( String parent_id, String device_id, String platform, String user_type ) {
        this.parent_id = parent_id;
        this.device_id = device_id;
        this.platform = platform;
        this.user_type = user_type;
    }
}

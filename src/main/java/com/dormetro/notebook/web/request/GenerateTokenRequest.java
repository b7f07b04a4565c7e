/*
 * Describes the calling device and app for a token request: type, uuid, name, model, device
 * version, app version and platform.
 */
package com.dormetro.notebook.web.request;

public class GenerateTokenRequest {

    /**
     * The fields are package-private and non-final, so other classes in this package can read or
     * overwrite them directly.
     */
    String device_type;
    String device_uuid;
    String device_name;
    String device_model;
    String device_version;
    String app_version;
    String platform;

    public GenerateTokenRequest(String device_type, String device_uuid, String device_name, String device_model, String device_version, String app_version, String platform) {
        this.device_type = device_type;
        this.device_uuid = device_uuid;
        this.device_name = device_name;
        this.device_model = device_model;
        this.device_version = device_version;
        this.app_version = app_version;
        this.platform = platform;
    }
}

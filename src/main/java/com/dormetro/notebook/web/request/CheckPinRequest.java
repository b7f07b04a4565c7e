/*
 * Pairs a nursary id with a pin_number in final fields set by the constructor, with no getters.
 */
package com.dormetro.notebook.web.request;

public class CheckPinRequest {
    private final String nursary_id;
    private final String pin_number;

    public CheckPinRequest( String nursary_id, String pin_number ) {
        this.nursary_id = nursary_id;
        this.pin_number = pin_number;
    }
}

/*
 * Holds a nursary id, pin_number, an integer check_type and a bulk string for a check-in or
 * check-out status lookup, all set once in final fields.
 */
package com.dormetro.notebook.web.request;

public class CheckInOutStatusRequest {
    private final String nursary_id;
    private final String pin_number;
    private final int check_type;
    private final String bulk;

    public CheckInOutStatusRequest( String nursary_id, String pin_number, int check_type, String bulk ) {
        this.nursary_id = nursary_id;
        this.pin_number = pin_number;
        this.check_type = check_type;
        this.bulk = bulk;
    }
}

/*
 * Holds the nursary and teacher ids used to filter sessions, set once in final fields without
 * getters.
 */
package com.dormetro.notebook.web.request;

public class FilterSessionsRequest {
    private final String nursary_id;
    private final String teacher_id;

    public FilterSessionsRequest( String nursary_id, String teacher_id ) {
        this.nursary_id = nursary_id;
        this.teacher_id = teacher_id;
    }
}

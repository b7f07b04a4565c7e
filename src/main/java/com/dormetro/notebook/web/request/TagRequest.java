/*
 * Wraps a single nursary_id value, which is serialized with that field name as its key.
 */
package com.dormetro.notebook.web.request;

public class TagRequest {
    private final String nursary_id;

    public TagRequest(String nursary_id) {
        this.nursary_id = nursary_id;
    }
}

/*
 * Bundles the ids, a signature and a list of SwitchSession entries into one JSON body. With no
 * @SerializedName here, Gson uses the field names themselves as keys, while each list entry keeps
 * its own annotated keys.
 */
package com.dormetro.notebook.web.request;

import java.util.List;

public class SubmitSwitchSessionRequest {
    private final String nursary_id;
    private final String teacher_id;
    private final String signature;
    private List<SwitchSession> students;

    public SubmitSwitchSessionRequest(String nursary_id, String teacher_id, String signature, List<SwitchSession> students) {
        this.nursary_id = nursary_id;
        this.teacher_id = teacher_id;
        this.signature = signature;
        this.students = students;
    }
}

/*
 * Describes one student's move from one session to another, which Gson serializes as student_id,
 * from_session_id and to_session_id.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SwitchSession {
    @SerializedName("student_id")
    @Expose
    private String studentId;
    @SerializedName("from_session_id")
    @Expose
    private String fromSessionId;
    @SerializedName("to_session_id")
    @Expose
    private String toSessionId;

    /**
     * All three ids are stored as given. There is no no-argument constructor, so an instance holds
     * these values until a setter replaces one.
     */
    public SwitchSession(String studentId, String fromSessionId, String toSessionId) {
        this.studentId = studentId;
        this.fromSessionId = fromSessionId;
        this.toSessionId = toSessionId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getFromSessionId() {
        return fromSessionId;
    }

    public void setFromSessionId(String fromSessionId) {
        this.fromSessionId = fromSessionId;
    }

    public String getToSessionId() {
        return toSessionId;
    }

    public void setToSessionId(String toSessionId) {
        this.toSessionId = toSessionId;
    }
}

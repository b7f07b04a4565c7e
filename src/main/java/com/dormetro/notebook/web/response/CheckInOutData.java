/*
 * Describes one child in a bulk check-in or check-out list. Gson fills the server fields, and the
 * screen uses isChecked to hold the user's pick. Pick rules come from onLeave and the two
 * checked-in counts, which the caller must test before calling setChecked, since the setter itself
 * checks nothing.
 */
package com.dormetro.notebook.web.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A child for bulk check-in or check-out; id is the student id. The child can be picked only when
 * onLeave is "0" and both checked-in counts are 0.
 */
public class CheckInOutData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("fname")
    @Expose
    private String fname;
    @SerializedName("lname")
    @Expose
    private String lname;
    /**
     * The JSON key "image_name" maps to imageName here, as start_time and end_time map to
     * startTime and endTime.
     */
    @SerializedName("image_name")
    @Expose
    private String imageName;
    @SerializedName("classname")
    @Expose
    private String classname;
    @SerializedName("sessionName")
    @Expose
    private String sessionName;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("tags")
    @Expose
    private String tags;
    /**
     * A string, not a number or boolean, so test it with "0".equals(getOnLeave()); that also
     * handles a null from a reply without the key.
     */
    @SerializedName("on_leave")
    @Expose
    private String onLeave;
    /**
     * Ints that default to 0 when the key is absent, which counts as not checked in. For example,
     * onLeave "0", current 0 and other 1 means the child can't be picked.
     */
    @SerializedName("checked_in_into_current_session")
    @Expose
    private int checkedInIntoCurrentSession;
    @SerializedName("checked_in_into_other_session")
    @Expose
    private int checkedInIntoOtherSession;
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getImageName() {
        return imageName;
    }

    public String getClassname() {
        return classname;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTags() {
        return tags;
    }

    public String getOnLeave() {
        return onLeave;
    }

    public int getCheckedInIntoCurrentSession() {
        return checkedInIntoCurrentSession;
    }

    public int getCheckedInIntoOtherSession() {
        return checkedInIntoOtherSession;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Stores the flag without testing onLeave or the counts, so the caller decides whether the
     * child may be picked.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}

/*
 * Holds the signed-in session in memory as one shared object: the staff or parent profile, the
 * user id and type, the device token and a logged-in flag. NotebookApp fills it at startup from
 * stored preferences. Other code reads or replaces the values through plain getters and setters.
 * Nothing here writes back to storage, so a setter only changes what this process holds.
 */
package com.dormetro.notebook.app;

import com.dormetro.notebook.model.ParentData;
import com.dormetro.notebook.model.StaffData;

public class AppState {

    /**
     * The shared instance, which stays null until getInstance first runs.
     */
    private static AppState sAppsState;

    private StaffData mStaffData;

    private ParentData mParentData;

    private String mUserId;

    private String mUserType;

    private String deviceToken;

    /**
     * False until set; NotebookApp loads it from the stored "logged_in" flag and uses false when
     * the flag is missing.
     */
    private boolean mLoggedInStatus;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares one state.
     */
    public static AppState getInstance() {
        if (sAppsState == null) {
            sAppsState = new AppState();
        }
        return sAppsState;
    }

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public StaffData getmStaffData() {
        return mStaffData;
    }

    public void setmStaffData(StaffData mStaffData) {
        this.mStaffData = mStaffData;
    }

    public String getmUserType() {
        return mUserType;
    }

    public void setmUserType(String mUserType) {
        this.mUserType = mUserType;
    }

    public ParentData getmParentData() {
        return mParentData;
    }

    public void setmParentData(ParentData mParentData) {
        this.mParentData = mParentData;
    }

    public boolean ismLoggedInStatus() {
        return mLoggedInStatus;
    }

    public void setmLoggedInStatus(boolean mLoggedInStatus) {
        this.mLoggedInStatus = mLoggedInStatus;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}

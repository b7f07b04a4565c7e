/*
 * Stores the logged-in user's session in the app's private shared preferences: a login flag, ids,
 * counters, token strings, and the staff or parent profile as Gson JSON strings. Every write goes
 * through the PreferenceManager helpers or an editor with apply(), so a value is visible in memory
 * at once and saved to disk later. clearPreferenceAndAppStateData undoes a login by removing the
 * session keys and resetting the matching AppState fields.
 */
package com.dormetro.notebook.preferences;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.model.ParentData;
import com.dormetro.notebook.model.StaffData;

public class PreferenceData extends PreferenceManager {

    /**
     * Constructor
     *
     * @param context context
     */
    public PreferenceData(Context context) {
        super(context);
    }

    public void setmPrefLoggedInStatus(boolean loggedIn) {

        setSharedPreferences("logged_in", loggedIn);
    }

    public void setmPrefUserId(String userId) {

        setSharedPreferences("user_id", userId);
    }

    public void setmPrefUserType(String userType) {

        setSharedPreferences("user_type", userType);
    }

    /**
     * There is no int overload, so Java boxes the argument and picks the Integer version of
     * setSharedPreferences, which stores it with putInt.
     */
    public void setmAdminCount(int adminCount) {

        setSharedPreferences("admin_count", adminCount);
    }

    /**
     * Returns 0 when the key was never written or has been removed.
     */
    public int getmAdminCount() {

        return sharedPreferences.getInt("admin_count", 0);
    }


    public void setmNotificationsCount(int adminCount) {

        setSharedPreferences("notification_count", adminCount);
    }

    public int getmNotificationsCount() {

        return sharedPreferences.getInt("notification_count", 0);
    }

    public void setmMessagesCount(int adminCount) {

        setSharedPreferences("message_count", adminCount);
    }

    public int getmMessagesCount() {

        return sharedPreferences.getInt("message_count", 0);
    }

    public void setmViewReportCount(int viewReportCount) {

        setSharedPreferences("reports_count", viewReportCount);
    }

    public int getmViewReportCount() {

        return sharedPreferences.getInt("reports_count", 0);
    }

    /**
     * Staff data saved in shared preference
     *
     * @param staffData StaffData
     */
    public void saveStaffData(StaffData staffData) {
        // Serializes the whole object to one JSON string under staff_data. If anything throws
        // before apply(), the exception is logged and the earlier stored value stays.
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("staff_data", new Gson().toJson(staffData));
            editor.apply();
        } catch (Exception e) {
            AppLog.showErrorLog(e.getMessage());
        }
    }

    /**
     * Parses the JSON saved by saveStaffData back into a StaffData. Text that Gson cannot parse
     * throws inside the try and yields null, so callers must handle a null result.
     */
    public StaffData getStaffData(final Context context) {
        try {
            String staffDetails = sharedPreferences.getString("staff_data",
                    "");
            StaffData mStaffData = new Gson().fromJson(staffDetails, StaffData.class);
            return mStaffData;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parent data saved in shared preference
     *
     * @param parentData ParentData
     */
    public void saveParentData(ParentData parentData) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("parent_data", new Gson().toJson(parentData));
            editor.apply();
        } catch (Exception e) {
            AppLog.showErrorLog(e.getMessage());
        }
    }

    /**
     * Follows the same pattern for parent_data: a parse failure returns null instead of throwing.
     */
    public ParentData getParentData() {
        try {
            String staffDetails = sharedPreferences.getString("parent_data", "");
            return new Gson().fromJson(staffDetails, ParentData.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Removes the session keys one by one, each with its own apply(), and then resets the
     * in-memory AppState fields. admin_count, fcm_token and device_token are not in the list and
     * keep their stored values.
     */
    public void clearPreferenceAndAppStateData() {
        try {
            removeSharedPreferenceData("user_id");
            removeSharedPreferenceData("staff_data");
            removeSharedPreferenceData("user_type");
            removeSharedPreferenceData("parent_data");
            removeSharedPreferenceData("logged_in");
            removeSharedPreferenceData("notification_count");
            removeSharedPreferenceData("message_count");
            removeSharedPreferenceData("reports_count");
            // One try block covers every step, so if an earlier removal throws, these resets are
            // skipped and the error is only logged.
            AppState.getInstance().setmStaffData(null);
            AppState.getInstance().setmParentData(null);
            AppState.getInstance().setmUserId("");
            AppState.getInstance().setmUserType("");
            AppState.getInstance().setmLoggedInStatus(false);
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }
    }

    public void setmFCMToken(String refreshedToken) {
        setSharedPreferences("fcm_token", refreshedToken);
    }

    public void setmDeviceToken(String refreshedToken) {
        setSharedPreferences("device_token", refreshedToken);
    }

    /**
     * Cancels every notification this app has posted. The context is used only to reach the system
     * NotificationManager.
     */
    public void clearNotifications(Context context) {
        //Get Notification manager
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //Dismiss Notification
        notificationManager.cancelAll();
    }
}

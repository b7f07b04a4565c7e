/*
 * Application subclass that prepares process-wide services when the app starts. It enables
 * MultiDex, opens the preference store, copies the saved session into AppState, and sets up
 * Firebase and Crashlytics. onCreate keeps a static reference, so other code can reach the
 * application and its PreferenceData through getInstance. The order of steps matters:
 * preferenceData must exist before loadAppState runs and before the Crashlytics keys are read from
 * it.
 */
package com.dormetro.notebook.app;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dormetro.notebook.model.ParentData;
import com.dormetro.notebook.model.StaffData;
import com.dormetro.notebook.preferences.PreferenceData;

public class NotebookApp extends Application {

    private static NotebookApp notebookApp;

    public PreferenceData preferenceData;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes kept in secondary dex files can
        // be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns this object for anything created during the rest of
        // startup.
        notebookApp = this;
        preferenceData = new PreferenceData(this);
        // Runs after preferenceData is built, because every value it loads comes from that store.
        loadAppState();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // Firebase is initialized before Crashlytics is used below.
        FirebaseApp.initializeApp(this);
        // Tags crash reports with the saved user type and id. Each falls back to an empty string
        // when nothing is stored, for example before the first login.
        FirebaseCrashlytics.getInstance()
                .setCustomKey("user_type", preferenceData.sharedPreferences.getString("user_type", ""));
        FirebaseCrashlytics.getInstance()
                .setCustomKey("user_id", preferenceData.sharedPreferences.getString("user_id", ""));
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static NotebookApp getInstance() {
        return notebookApp;
    }

    /**
     * This method is used for load app state from preference data.
     */
    private void loadAppState() {
        // If any read throws, the error is logged and startup continues. AppState fields not yet
        // set keep their defaults, null or false.
        try {
            StaffData staffData = preferenceData.getStaffData(getApplicationContext());
            ParentData parentData = preferenceData.getParentData();
            AppState.getInstance().setmStaffData(staffData);
            AppState.getInstance().setmParentData(parentData);
            // Missing strings become empty strings, and a missing logged_in flag reads as false.
            AppState.getInstance().setmUserId(preferenceData.sharedPreferences.getString("user_id", ""));
            AppState.getInstance().setmUserType(preferenceData.sharedPreferences.getString("user_type", ""));
            AppState.getInstance().setDeviceToken(preferenceData.sharedPreferences.getString("device_token", ""));
            AppState.getInstance().setmLoggedInStatus(preferenceData.sharedPreferences.getBoolean("logged_in", false));
        } catch (Exception exception) {
            AppLog.showErrorLog(exception.toString());
        }
    }
}

/*
 * Answers the server's questions about this app from the state Melsavel.run stores, so run must
 * come first: before it, the application context is null and every getter except getOs fails.
 */
package io.melsavel.sdk.analytics.context;

import android.content.pm.PackageManager;

import io.melsavel.sdk.Melsavel;

/**
 * The details that identify this app and version to the SDK's server.
 */
public class Context {

    public String getDeveloperKey() {
        return Melsavel.getAppId();
    }

    public String getOs() {
        return "android";
    }

    public String getAppBundleId() {
        return Melsavel.getAppContext().getPackageName();
    }

    public String getAppVersion() {
        try {
            return Melsavel.getAppContext().getPackageManager()
                    .getPackageInfo(getAppBundleId(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty version string instead of an exception.
            return "";
        }
    }
}
